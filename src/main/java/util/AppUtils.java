package util;

import android.view.animation.Animation;

import prefs.PrefsHelper;

/**
 * Animations built once by App.onCreate (slides for the book list flipper, fades) and stored
 * string values in the preferences.
 */
public final class AppUtils {

	public static Animation slideInRight;
	public static Animation slideOutLeft;
	public static Animation slideInLeft;
	public static Animation slideOutRight;
	public static Animation fadeIn;
	public static Animation fadeOut;

	public static String readValue(String key) {
		// Null when the key was never written.
		return PrefsHelper.preferences().getString(key, null);
	}

	public static void writeValue(String key, String value) {
		// commit writes synchronously, so a readValue right after returns the new value.
		PrefsHelper.preferences().edit().putString(key, value).commit();
	}
}
