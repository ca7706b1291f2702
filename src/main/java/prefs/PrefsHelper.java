package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlelor.android.BibleEN_kjv.App;

/**
 * The application context and its "biblib_preferences" file. App.onCreate sets context; before
 * that (App.initialize) the preferences come from App.instance.
 */
public class PrefsHelper {

	public static Context context;

	public static SharedPreferences preferences() {
		// While context is still null this falls back to App.instance, so early reads use the same
		// file.
		Context c = (context != null) ? context : App.instance;
		return c.getSharedPreferences("biblib_preferences", Context.MODE_PRIVATE);
	}
}
