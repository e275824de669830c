/*
 * Shared screen helpers: a network check, a one-button alert that can close its screen, the app's
 * version code, and a logout. The logout finishes every activity on the static stack, starts the
 * login screen and finishes the caller. The stack is static, so it outlives any single screen, and
 * clearStack_logout leaves it empty.
 */
package com.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.walletvideo.LoginActivity;

import java.util.Stack;

public class comman {
	/** The open menu screens, finished together on logout. */
	public static Stack<Activity> stack = new Stack<Activity>();

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null and counts as offline, the same as a network that exists
		// but is not connected.
		return info != null && info.isConnected();
	}

	public static void showAlertDialog(final Activity activity, String title,
			String message, final boolean finish) {
		// The dialog cannot be cancelled, so OK is the only way out; when finish is true, pressing
		// it also closes the calling screen.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (finish)
							activity.finish();
					}
				}).show();
	}

	public static void showInternetAlertDialog(Activity activity, boolean finish) {
		showAlertDialog(activity, AppConstant.ALERT_MSG_TITLE_WARNING,
				AppConstant.CONNECTION_ERROR_MSG, finish);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Logger.printStackTrace(e);
			// Gives 0 when the package lookup fails, after logging the exception.
			return 0;
		}
	}

	public static void clearStack_logout(Activity activity) {
		// Pops and finishes each stacked screen, most recent first, before starting the login
		// screen.
		while (!stack.isEmpty())
			stack.pop().finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
