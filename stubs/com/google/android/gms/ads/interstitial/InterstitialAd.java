// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK (not served by any
// registry here): load(...) answers after AdView.LOAD_MS from MobileAds.fill (filled: an ad, else a no-fill error,
// code 3); show(activity) reports shown and dismissed, in turn on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
	public FullScreenContentCallback callback;

	public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/**
	 * Dismissal follows showing straight away; the real ad stays up until the user closes it.
	 */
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

	public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (MobileAds.fill) {
				callback.onAdLoaded(new InterstitialAd());
			} else {
				callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
			}
		}, AdView.LOAD_MS);
	}
}
