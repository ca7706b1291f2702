package app;

import android.content.Context;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import ads.rewarded.AdProviderManager;
import ads.rewarded.AdStateManager;
import ads.rewarded.NoAdsUnit;

import lifecycle.AdLifecycleRegistry;

import util.AppUtils;

import java.util.ArrayList;

/**
 * The app's service locator: the application context, whether the ads SDK was started, the
 * connectivity monitor, the app-open ad manager, the analytics, the registry of the activities' ad
 * managers and the keys under which the time of the last reward and of the last app-open check are
 * stored.
 */
public final class AppServices {
	private static AppServices instance;

	public Context context;
	public boolean adsInitialized;
	public ConnectivityMonitor connectivity;
	public AppOpenAdManager appOpenAdManager;
	public AnalyticsLogger analytics;
	public AdLifecycleRegistry lifecycleRegistry;
	public String rewardTimeKey = "rw36a72b213a6c";
	public String appOpenTimeKey = "app_open_time";

	public static synchronized AppServices getInstance() {
		if (instance == null) {
			instance = new AppServices();
		}
		return instance;
	}

	/**
	 * True when the time stored under key (ms, as written by AppUtils.writeValue) is more than
	 * minutes old, or when none is stored.
	 */
	public static boolean hasElapsed(String key, int minutes) {
		String stored = AppUtils.readValue(key);
		if (stored == null || stored.isEmpty()) {
			return true;
		}
		long time;
		try {
			// A stored value that is not a number counts as elapsed too.
			time = Long.parseLong(stored);
		} catch (NumberFormatException e) {
			return true;
		}
		// The product is taken in long, so large minute counts do not overflow: 30 minutes is
		// 1,800,000 ms.
		return System.currentTimeMillis() - time > minutes * 60_000L;
	}

	/**
	 * Creates the rewarded ad service of the activity ("NoAds_10M"): the provider manager with
	 * the AdMob rewarded provider, registered for the activity's lifecycle and for connectivity.
	 */
	public static AdProviderManager createRewardedAds(MainFragmentActivity activity) {
		// connectivity and lifecycleRegistry must be set before this runs.
		AppServices locator = getInstance();
		AdProviderManager manager = new AdProviderManager();
		manager.activity = activity;
		manager.providers = new ArrayList();
		// The manager starts from the current online state and then follows each change as an
		// observer.
		manager.connected = locator.connectivity.online;
		manager.stateManager = new AdStateManager(manager, activity, manager.connected);
		RewardedAdsProviderAdmob<MainFragmentActivity> provider = new RewardedAdsProviderAdmob<>(activity, manager.stateManager);
		manager.providers.add(provider);
		provider.init(new NoAdsUnit("admob", null));
		// the unit is enabled, so it counts as ready once an ad is loaded (as InterstitialAdsService does)
		manager.stateManager.getState(provider.getAdUnit()).enabled = true;
		manager.stateManager.updateState(provider.getAdUnit());
		// The same lock ConnectivityMonitor takes when copying and removing observers.
		synchronized (locator.connectivity.observers) {
			locator.connectivity.observers.add(manager);
		}
		// Ties the manager to this activity in the lifecycle registry.
		locator.lifecycleRegistry.register(activity, manager);
		return manager;
	}
}
