/*
 * Thin wrappers over android.util.Log for each level; every call forwards tag and message only
 * while LOG_ENABLE is true, so flipping that one flag silences all five.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.util.Log;

public class Logger {
    private static final boolean LOG_ENABLE = true;

	public static void i(String tag, String info) {
		if (LOG_ENABLE)
			Log.i(tag, info);
	}

	public static void v(String tag, String info) {
		if (LOG_ENABLE)
			Log.v(tag, info);
	}

	public static void d(String tag, String info) {
		if (LOG_ENABLE)
			Log.d(tag, info);
	}

	public static void w(String tag, String info) {
		if (LOG_ENABLE)
			Log.w(tag, info);
	}

	public static void e(String tag, String info) {
		if (LOG_ENABLE)
			Log.e(tag, info);
	}


}
