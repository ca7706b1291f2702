/*
 * Keeps at most one AdMob interstitial loaded for one ad unit and reports its readiness to the
 * shared AdStatusTracker. init marks the unit, enables the provider and starts the first load. A
 * loaded ad stays ready until showAd hands it out. After a show ends or fails, a new load starts.
 * A failed load is retried on a timer. activity, delegate and timer must be set before init.
 */
package admob;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdLoadCallback;
import adunits.AdUnit;
import app.ads.BannerAd;
import app.ads2.AdProvider;
import app.ads2.AdStatusTracker;

import java.util.Timer;
import java.util.TimerTask;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads and shows the AdMob interstitial of one unit for InterstitialAdsService: its status in
 * the delegate is 3 while an ad is loaded and 2 otherwise; a failed load is retried after 30 s,
 * a shown ad (or one that fails to show) is replaced by a new load.
 */
public final class AdMobInterstitialProvider implements AdProvider {
	public int priority;
	public boolean enabled;
	public Activity activity;
	public AdStatusTracker delegate;
	public Timer timer;
	public AdUnit unit;
	public InterstitialAd ad;
	/**
	 * Together with ad, this keeps loadAd to one pending load and stops it replacing an ad that is
	 * already loaded.
	 */
	public boolean loading;

	@Override
	public void init(AdUnit unit) {
		this.unit = unit;
		delegate.getStatus(unit).status = 1;
		enabled = true;
		loadAd();
	}

	public final void loadAd() {
		if (ad != null || loading) {
			return;
		}
		loading = true;
		InterstitialAd.load(activity, unit.getAdUnitId(), BannerAd.newRequest(), new AdLoadCallback() {
			@Override
			public void onAdLoaded(Object loaded) {
				loading = false;
				ad = (InterstitialAd) loaded;
				setStatus(3);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				loading = false;
				ad = null;
				unit.recordLoadFailure();
				setStatus(2);
				// The task runs on the timer's thread, so runOnUiThread brings loadAd back to the
				// UI thread.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						activity.runOnUiThread(AdMobInterstitialProvider.this::loadAd);
					}
				}, 30_000);
			}
		});
	}

	private void setStatus(int status) {
		// The unit's event time is stamped before the new status is written and the delegate is
		// told.
		unit.refresh();
		delegate.getStatus(unit).status = status;
		delegate.updateStatus(unit);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public boolean showAd() {
		if (ad == null) {
			return false;
		}
		ad.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				delegate.adPlaying = true;
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				delegate.adPlaying = false;
				setStatus(2);
				loadAd();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError error) {
				setStatus(2);
				loadAd();
			}
		});
		ad.show(activity);
		// Clearing the ad right after show makes isAdReady false and lets the next loadAd go
		// ahead.
		ad = null;
		return true;
	}

	@Override
	public AdUnit getAdUnit() {
		return unit;
	}

	@Override
	public boolean isAdReady() {
		return ad != null;
	}

	@Override
	public void requestingNewAd() {
		loadAd();
	}
}
