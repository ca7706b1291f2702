package com.google.android.gms.internal.ads;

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
 * The app's service locator (not an SDK class): the application context (m), whether the ads SDK
 * was started (n), the connectivity monitor (o), the app-open ad manager (p), the analytics (q),
 * the registry of the activities' ad managers (r) and the keys under which the time of the last
 * reward (s) and of the last app-open check (t) are stored.
 */
public final class da0 {
	private static da0 instance;

	public Context m;
	public boolean n;
	public br0 o;
	public AppOpenAdManager p;
	public x9 q;
	public AdLifecycleRegistry r;
	public String s = "rw36a72b213a6c";
	public String t = "app_open_time";

	public static synchronized da0 b() {
		if (instance == null) {
			instance = new da0();
		}
		return instance;
	}

	/**
	 * True when the time stored under key (ms, as written by AppUtils.writeValue) is more than
	 * minutes old, or when none is stored.
	 */
	public static boolean c(String key, int minutes) {
		String stored = AppUtils.readValue(key);
		if (stored == null || stored.isEmpty()) {
			return true;
		}
		long time;
		try {
			time = Long.parseLong(stored);
		} catch (NumberFormatException e) {
			return true;
		}
		return System.currentTimeMillis() - time > minutes * 60_000L;
	}

	/**
	 * Creates the rewarded ad service of the activity ("NoAds_10M"): the provider manager with
	 * the AdMob rewarded provider, registered for the activity's lifecycle and for connectivity.
	 */
	public static AdProviderManager a(MainFragmentActivity activity) {
		da0 locator = b();
		AdProviderManager manager = new AdProviderManager();
		manager.activity = activity;
		manager.providers = new ArrayList();
		manager.connected = locator.o.a;
		manager.stateManager = new AdStateManager(manager, activity, manager.connected);
		RewardedAdsProviderAdmob<MainFragmentActivity> provider = new RewardedAdsProviderAdmob<>(activity, manager.stateManager);
		manager.providers.add(provider);
		provider.init(new NoAdsUnit("admob", null));
		// the unit is enabled, so it counts as ready once an ad is loaded (as InterstitialAdsService does)
		manager.stateManager.getState(provider.getAdUnit()).rewardGranted = true;
		manager.stateManager.updateState(provider.getAdUnit());
		synchronized (locator.o.b) {
			locator.o.b.add(manager);
		}
		locator.r.register(activity, manager);
		return manager;
	}
}
