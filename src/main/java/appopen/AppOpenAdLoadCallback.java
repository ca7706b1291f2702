package appopen;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import adload.AdLoadCallback;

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
	public final void onLoadSucceeded(Object ad) {
		manager.appOpenAd = (j2.b_2) ad;
		manager.isLoadingAd = false;
		manager.loadTime = System.currentTimeMillis();
		manager.updateAdCallback(AdState.Loaded);
	}

	@Override
	public final void onLoadFailed(h2.i_2 error) {
		manager.isLoadingAd = false;
		manager.updateAdCallback(AdState.FailedToLoad);
	}
}
