/*
 * Sends messages to android.util.Log at error, verbose, warning or debug level under the fixed tag
 * mitavik, unless the caller supplies its own tag.
 */
package com.mitavik.bakapp.utils;

import android.util.Log;

public class MitavikLog {
	/**
	 * Compile-time switch; making it false silences every method here.
	 */
	private static final boolean isLog = true;
	private static final String tar = "mitavik";

	public static void e(String s) {
		if (isLog) {
			Log.e(tar, s);
		}
	}
	public static void v(String s) {
		if (isLog) {
			Log.v(tar, s);
		}
	}
	public static void w(String s) {
		if (isLog) {
			Log.w(tar, s);
		}
	}
	public static void d(String s) {
		if (isLog) {
			Log.d(tar, s);
		}
	}
	public static void d(String tag,String s) {
		if (isLog) {
			Log.d(tag, s);
		}
	}
}
