// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of the Google Mobile Ads SDK (not served by any registry
// here): load(...) answers after AdView.LOAD_MS from MobileAds.fill (filled: an ad, else a no-fill error);
// show: the ad reports it was shown, grants its reward and reports it was dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.ao;

public abstract class RewardedAd {
	public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

	public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (MobileAds.fill) {
				callback.onAdLoaded(new ao());
			} else {
				callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
			}
		}, AdView.LOAD_MS);
	}
}
