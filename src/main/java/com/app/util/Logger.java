/*
 * Thin wrappers over android.util.Log under one fixed tag: debug messages, and errors with their
 * stack trace.
 */
package com.app.util;

import android.util.Log;

public class Logger {
	public static final String TAG = "walletvideo";

	public static void logger(String msg) {
		Log.d(TAG, msg);
	}

	public static void printStackTrace(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
