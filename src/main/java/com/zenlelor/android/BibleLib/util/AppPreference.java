/*
 * Every read and write opens the one private preferences file through the static context.
 * setContext must therefore run before any other call, or prefs() throws NullPointerException.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the reader's settings in the "biblib_preferences" file; setContext must run first.
 */
public class AppPreference {

	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("biblib_preferences", Context.MODE_PRIVATE);
	}

	public static int readInteger(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static boolean readBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void writeInteger(String key, int value) {
		// commit writes to disk synchronously and returns only when the value is stored.
		prefs().edit().putInt(key, value).commit();
	}

	public static void writeBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}
}
