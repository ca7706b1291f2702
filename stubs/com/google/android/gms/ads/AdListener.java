// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served by any registry here):
// the stand-in banner reports the two load events.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdOpened() {
	}
}
