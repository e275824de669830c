/*
 * getJsonFromServer can show a blocking progress dialog, reads the URL on a new thread through
 * read, and then posts back to the main looper. That post dismisses the dialog and calls the
 * listener with the body and the id given at construction. A listener that issues several requests
 * tells the replies apart by that id.
 */
package com.app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.util.AppConstant;
import com.app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** GETs a URL off the main thread and hands the body, or "-1" when the connection fails, back on it. */
public class GetDataFromServer {
	private final Context context;
	private final int id;

	public GetDataFromServer(Context context, int id) {
		this.context = context;
		this.id = id;
	}

	public void getJsonFromServer(final AsyncTaskCompleteListener<String> listener,
			final String url, Map<String, String> params, boolean isProgress) {
		// The dialog is shown on the calling thread before the worker starts; only the main-thread
		// post below dismisses it.
		final ProgressDialog progress = isProgress
				? ProgressDialog.show(context, null, AppConstant.MSG_WAIT, true) : null;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final String body = read(url);
				// Posting to the main looper runs both the dismissal and the listener on the main
				// thread, so listeners may touch views directly.
				main.post(new Runnable() {
					public void run() {
						if (progress != null)
							progress.dismiss();
						listener.onTaskComplete(body, id);
					}
				});
			}
		}).start();
	}

	private static String read(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies chunks of up to 4096 bytes until read stops returning data.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				// The body is decoded as UTF-8 only after it is fully buffered, so a multi-byte
				// character split across chunks is still decoded correctly.
				return out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			// Any failure gives the literal "-1" instead of a body. This includes a bad URL, a
			// refused connection or an HTTP error status that makes getInputStream throw.
			return "-1";
		}
	}
}
