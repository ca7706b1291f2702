package tasks;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.k50;

import java.util.Arrays;

/**
 * Reports one ad event of the Ads SDK (CompatUtils.logAdEvent) on the SDK's executor; here the
 * report is written to the log.
 */
public final class AdEventTask implements Runnable {
	public final k50 type;
	public final d50 format;
	public final String event;
	public final Pair[] parameters;
	public final int mode;
	public final boolean flag;

	public AdEventTask(k50 type, d50 format, String event, Pair[] parameters, int mode, boolean flag) {
		this.type = type;
		this.format = format;
		this.event = event;
		this.parameters = parameters;
		this.mode = mode;
		this.flag = flag;
	}

	@Override
	public final void run() {
		// Only the log line is written; mode and flag are stored but not read here. A null
		// parameters array prints as "null".
		Log.i("Ads", type + " " + format + " " + event + " " + Arrays.toString(parameters));
	}
}
