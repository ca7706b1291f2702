// Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK (not served by any registry here):
// hears the loaded ad or the load error.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
	public abstract void onAdLoaded(Object ad);

	public abstract void onAdFailedToLoad(LoadAdError error);
}
