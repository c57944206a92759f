/*
 * Log and i write at info level, with Log using the fixed tag DodSdk. sEnabled starts false, so
 * nothing is written until enableLog(true) is called.
 */
package com.galrodex.utils;

/**
 * Writes through android.util.Log while enabled, and nothing while disabled.
 */
public class DodLog {
	public static final String TAG = "DodSdk";
	private static boolean sEnabled = false;

	public static void enableLog(boolean enable) {
		sEnabled = enable;
	}

	public static void Log(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (sEnabled) {
			android.util.Log.i(tag, msg);
		}
	}
}
