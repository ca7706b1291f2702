// Stand-in for the Google Mobile Ads SDK's app-open ad loader behind AppOpenAd.load (not served by any registry here):
// a() answers on the main thread from MobileAds.fill (filled: an AppOpenAd, else a no-fill error, code 3). Nothing is
// fetched.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class pa {
	private final Bundle request;
	private final AdLoadCallback callback;

	public pa(Context context, String adUnitId, Bundle request, int orientation, AdLoadCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	public final void a() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (MobileAds.fill) {
				callback.onAdLoaded(new ga(request));
			} else {
				callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
			}
		});
	}
}
