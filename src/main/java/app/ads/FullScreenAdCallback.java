package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import appopen.AdState;
import com.google.android.gms.ads.AdError;

/**
 * The app's full-screen ad callbacks: mode 2 the app-open ad of
 * AppOpenAdManager, mode 3 the rewarded ad of RewardedAdsProviderAdmob. When the ad has gone
 * (dismissed or not shown) the next one is loaded.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
	public final Object owner;
	public final int mode;

	public FullScreenAdCallback(Object owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		// Only the rewarded provider is told of the start; app-open ads need nothing here.
		if (mode == 3) {
			((RewardedAdsProviderAdmob) owner).onRewardedVideoStarted();
		}
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		if (mode == 2) {
			appOpenAdGone(AdState.Dismissed);
		} else {
			RewardedAdsProviderAdmob provider = (RewardedAdsProviderAdmob) owner;
			// The spent ad is dropped before the next load is requested.
			provider.setAd(null);
			provider.onRewardedVideoAdClosed();
			provider.loadRewardedAd();
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError error) {
		if (mode == 2) {
			appOpenAdGone(AdState.FailedToShow);
		} else {
			RewardedAdsProviderAdmob provider = (RewardedAdsProviderAdmob) owner;
			// A failure to show skips onRewardedVideoAdClosed, so no close is reported.
			provider.setAd(null);
			provider.loadRewardedAd();
		}
	}

	private void appOpenAdGone(AdState state) {
		AppOpenAdManager manager = (AppOpenAdManager) owner;
		// The spent ad and the showing flag are cleared before the manager is told and the next ad
		// is requested.
		manager.appOpenAd = null;
		manager.isShowingAd = false;
		manager.updateAdCallback(state);
		manager.loadAd(manager.currentActivity);
	}
}
