/*
 * onCreate loads the YouTube embed for StaticDataBlock.VURL in a JavaScript-enabled WebView and
 * schedules submit VSec seconds later on the main looper. submit reports the customer id, IncId
 * and VId. A successful reply sets RESULT_OK and finishes, which tells PlayScreenAvtivity to fetch
 * the next video.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;

import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

/** Plays StaticDataBlock.VURL and, after StaticDataBlock.VSec seconds, records the watch. */
public class PlayerControlsDemoActivity extends Activity implements AsyncTaskCompleteListener<String> {
	public static final int SUBMIT = 3;
	/**
	 * The main looper runs submit on the UI thread, where GetDataFromServer may show its progress
	 * dialog.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable submit = new Runnable() {
		public void run() {
			Settings setting = Settings.getInstance(PlayerControlsDemoActivity.this);
			String request = "http://www.appserver.example/API/SubmitData.aspx?" + "CId=" + setting.getCust_id()
					+ "&IncId=" + StaticDataBlock.IncId + "&VId=" + StaticDataBlock.VId;
			Logger.logger("reqest " + request);
			new GetDataFromServer(PlayerControlsDemoActivity.this, SUBMIT)
					.getJsonFromServer(PlayerControlsDemoActivity.this, request, null, true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_player);
		WebView web = (WebView) findViewById(R.id.web_video);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl("https://www.youtube.com/embed/" + StaticDataBlock.VURL + "?autoplay=1");
		// VSec must be an integer string; "30" schedules the submit 30000 ms later, and the 1000L
		// factor keeps the multiplication in long.
		handler.postDelayed(submit, Integer.parseInt(StaticDataBlock.VSec) * 1000L);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending submit means that leaving before the delay ends records nothing.
		handler.removeCallbacks(submit);
		super.onDestroy();
	}

	@Override
	public void onTaskComplete(String result, int count) {
		if (JsonParser.isSuccessed(result)) {
			setResult(RESULT_OK);
			finish();
		} else {
			// On failure no result is set and the player stays open, so leaving it returns
			// RESULT_CANCELED and stops the play loop.
			comman.showAlertDialog(this, "Info", JsonParser.getMessage(result), false);
		}
	}
}
