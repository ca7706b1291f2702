// Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK (not served by any registry here):
// onLoadSucceeded = onAdLoaded(ad), onLoadFailed = onAdFailedToLoad(LoadAdError).
package adload;

public abstract class AdLoadCallback {
	public abstract void onLoadSucceeded(Object ad);

	public abstract void onLoadFailed(h2.i_2 error);
}
