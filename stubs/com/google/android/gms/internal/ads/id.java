// Stand-in for the flag registry of the Google Mobile Ads SDK (not served by any registry here): J8 lets the start use
// the SDK's executors, K8 lets app-open loads use them, W5 sends the SDK's own ad-event reports.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class id {
	public static final fd J8 = new fd(Boolean.FALSE);
	public static final fd K8 = new fd(Boolean.FALSE);
	public static final fd W5 = new fd(Boolean.FALSE);

	// the real SDK loads its flags here; the stand-in's flags are the values above and nothing is fetched
	public static void a(Context context) {
	}
}
