package stats;

import android.util.Log;

/**
 * Logs which mediation adapter served a banner.
 */
public final class AdStats {
	public static void logAdapter(String adapterClassName) {
		// Only logs. A null name prints as "null".
		Log.i("Ads", "banner served by " + adapterClassName);
	}
}
