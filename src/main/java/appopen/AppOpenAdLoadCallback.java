package appopen;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's load callback of the app-open ad: a loaded ad is kept in the manager, and the new
 * state reaches the waiting activity through updateAdCallback.
 */
public final class AppOpenAdLoadCallback extends AdLoadCallback {
	public final AppOpenAdManager manager;

	public AppOpenAdLoadCallback(AppOpenAdManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAdLoaded(Object ad) {
		// The cast expects the SDK to hand over an AppOpenAd.
		manager.appOpenAd = (AppOpenAd) ad;
		manager.isLoadingAd = false;
		// The load time is stamped before the state is reported, so the activity already sees the
		// new loadTime.
		manager.loadTime = System.currentTimeMillis();
		manager.updateAdCallback(AdState.Loaded);
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		// isLoadingAd is cleared on both outcomes before the new state is reported.
		manager.isLoadingAd = false;
		manager.updateAdCallback(AdState.FailedToLoad);
	}
}
