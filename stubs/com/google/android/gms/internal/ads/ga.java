// Stand-in for the Google Mobile Ads SDK's AppOpenAd implementation (not served by any registry here): b.m = the
// FullScreenContentCallback (setFullScreenContentCallback); a = the network extras of the request it was loaded with.
// Showing reports showed and then dismissed, in turn on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ga extends AppOpenAd {
	public static final class Holder {
		public FullScreenContentCallback m;
	}

	public final Bundle a;
	public final Holder b = new Holder();

	public ga(Bundle request) {
		a = request;
	}

	@Override
	public final void show(Activity activity) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			if (b.m != null) {
				b.m.onAdShowedFullScreenContent();
			}
		});
		handler.post(() -> {
			if (b.m != null) {
				b.m.onAdDismissedFullScreenContent();
			}
		});
	}
}
