// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK (not served by any
// registry here): load(...) answers after h2.f.LOAD_MS from MobileAds.fill (filled: an ad, else a no-fill error,
// code 3); show(activity) reports shown and dismissed, in turn on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import adload.AdLoadCallback;

public class InterstitialAd {
	public FullScreenContentCallback callback;

	public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public final void show(Activity activity) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
			}
		});
		handler.post(() -> {
			if (callback != null) {
				callback.onAdDismissedFullScreenContent();
			}
		});
	}

	public static void load(Context context, String adUnitId, i2.b_2 request, final AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (MobileAds.fill) {
				callback.onLoadSucceeded(new InterstitialAd());
			} else {
				callback.onLoadFailed(new h2.i_2(h2.i_2.NO_FILL));
			}
		}, h2.f.LOAD_MS);
	}
}
