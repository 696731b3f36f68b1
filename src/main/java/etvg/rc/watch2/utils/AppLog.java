/*
 * Logs at info level under one fixed tag, either as formatted text or as String.valueOf of an
 * object.
 */
package etvg.rc.watch2.utils;

import android.util.Log;

public class AppLog {
	private static final String TAG = "AppLog";

	public static void i(String str, Object... args) {
		Log.i(TAG, String.format(str, args));
	}

	public static void i(Object obj) {
		Log.i(TAG, String.valueOf(obj));
	}

}
