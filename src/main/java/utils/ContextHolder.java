package utils;

import android.content.Context;

import com.zenlelor.android.BibleLib.util.Utils;

import prefs.PrefsHelper;

/**
 * The context of {@link PrefsHelper} (the same static field), plus the app name.
 */
public final class ContextHolder extends PrefsHelper {

	public static String getAppName(Context c) {
		// Always passes false to Utils; callers cannot choose the other form.
		return Utils.getAppFullName(c, false);
	}
}
