/*
 * Serves interstitial ads for one activity, keyed by location, through a list of AdProvider
 * objects and an AdStatusTracker that holds each ad unit's status. The constructor reads the
 * current connectivity, builds the tracker with it, subscribes to connectivity changes and
 * lifecycle events, and creates the single AdMob provider. Connectivity changes feed the tracker
 * and make it recompute each provider's status, and pause and resume go to the provider last
 * shown. While mShowInProcess is set, isAdReady and showAd both report success without touching
 * any provider.
 */
package com.talsarix.talsaRixLib.interstitials;

import android.app.Activity;

import androidx.annotation.Keep;


import app.ConnectivityMonitor;
import app.AppServices;
import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.R;

import admob.AdMobInterstitialProvider;

import app.ads2.AdProviderBase;
import app.ads2.AdProvider;
import app.ads2.AdProviderManager;
import app.ads2.AdStatusTracker;

import adunits.AdUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import adevents.ConnectivityObserver;
import lifecycle.LifecycleListener;

@Keep
public class InterstitialAdsService<T extends Activity & AdProviderBase> implements AdProviderManager, ConnectivityObserver, LifecycleListener {
    private static final String TAG = "InterstitialAdsService";
    private T mActivity;
    private AdStatusTracker mAdsProviderDelegate;
    @Deprecated
    private AdProvider mCurrentProvider;
    private boolean mShowInProcess;
    private boolean mBannerIsShown;
    private boolean mConnectivity;

    private List<AdProvider> providers = new ArrayList<>();

    public InterstitialAdsService(T activity) {
        this.mActivity = activity;
        // Read before the tracker is built, so the tracker starts with the same connectivity the
        // service holds.
        this.mConnectivity = AppServices.getInstance().connectivity.online;
        this.mAdsProviderDelegate = new AdStatusTracker(this, activity, this.mConnectivity);
        ConnectivityMonitor connectivity = AppServices.getInstance().connectivity;
        // The observer list belongs to the connectivity monitor, so the addition takes its lock.
        synchronized (connectivity.observers) {
            connectivity.observers.add(this);
        }
        initAdProviders();
        AppServices.getInstance().lifecycleRegistry.register(activity, this);
    }

    /**
     * Linear scan that returns the first provider whose ad unit location equals the argument, or
     * null if none does.
     */
    private AdProvider getProviderByLocation(String location) {
        for (AdProvider provider : this.providers) {
            if (provider.getAdUnit().getLocation().equals(location)) {
                return provider;
            }
        }
        return null;
    }

    private void initAdProviders() {
        // Fails fast when the app configuration is missing.
        App.instance.providerConfig.getClass();
        String adUnitId = App.instance.getApplicationContext().getString(R.string.app_admob_interstitial);
        AdUnit adUnitConfig = new AdUnit(0, "admob-int", adUnitId);
        T activity = this.mActivity;
        AdStatusTracker adsProviderDelegate = this.mAdsProviderDelegate;
        // Only one provider is built, with priority 1. Its own enabled field is false, while the
        // loop below marks its status enabled in the tracker.
        AdMobInterstitialProvider adProvider = new AdMobInterstitialProvider();
        adProvider.priority = 1;
        adProvider.enabled = false;
        adProvider.activity = activity;
        adProvider.delegate = adsProviderDelegate;
        adProvider.timer = new Timer();
        this.providers.add(adProvider);
        adProvider.init(adUnitConfig);
        this.mCurrentProvider = adProvider;
        // Each provider's tracker status is switched on and then recomputed with updateStatus.
        for (AdProvider adProvider2 : this.providers) {
            AdStatusTracker adsProviderDelegate2 = this.mAdsProviderDelegate;
            AdUnit adUnit = adProvider2.getAdUnit();
            adsProviderDelegate2.getStatus(adUnit).enabled = true;
            adsProviderDelegate2.updateStatus(adUnit);
        }
    }

    private boolean isProviderAdReady(String location) {
        AdProvider providerByLocation = getProviderByLocation(location);
        if (providerByLocation == null) {
            return false;
        }
        return providerByLocation.isAdReady();
    }

    public boolean isAdPlaying() {
        return this.mAdsProviderDelegate.adPlaying;
    }

    @Override
    public boolean isAdReady(String location) {
        if (this.mShowInProcess) {
            return true;
        }
        // Unlike showAd, readiness here comes from the tracker's status for the ad unit rather
        // than from the provider's own isAdReady.
        boolean ready = false;
        AdProvider providerByLocation = getProviderByLocation(location);
        if (providerByLocation != null) {
            // State 3 marks an ad that is ready to be shown.
            if (this.mAdsProviderDelegate.getStatus(providerByLocation.getAdUnit()).status == 3) {
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public void onDestroy() {
        AppServices.getInstance().connectivity.removeObserver(this);
    }

    @Override
    public void onPause() {
        // mCurrentProvider is the AdMob provider from setup until showAd succeeds with another
        // provider.
        AdProvider adProvider = this.mCurrentProvider;
        if (adProvider != null) {
            adProvider.onPause();
        }
    }

    @Override
    public void onResume() {
        AdProvider adProvider = this.mCurrentProvider;
        if (adProvider != null) {
            adProvider.onResume();
        }
    }

    @Override
    public List<AdProvider> providers() {
        return this.providers;
    }

    public boolean requestingNewAd(String location) {
        AdProvider providerByLocation = getProviderByLocation(location);
        // Returns false only when no provider serves the location; otherwise the request is passed
        // on and true is returned.
        if (providerByLocation == null) {
            return false;
        }
        providerByLocation.requestingNewAd();
        return true;
    }

    @Override
    public void setShowInProcess(boolean showInProcess) {
        this.mShowInProcess = showInProcess;
    }

    @Override
    public boolean showAd(String location) {
        // An ad that is already playing blocks a new show, while a show already in progress is
        // reported as success.
        if (isAdPlaying()) {
            return false;
        }
        if (this.mShowInProcess) {
            return true;
        }
        AdProvider providerByLocation = getProviderByLocation(location);
        if (providerByLocation == null || !providerByLocation.isAdReady()) {
            return false;
        }
        boolean showAd = providerByLocation.showAd();
        if (showAd) {
            // Only a successful show moves pause and resume forwarding to this provider.
            this.mCurrentProvider = providerByLocation;
        }
        return showAd;
    }

    @Override
    public void updateConnectivityStatus(boolean isConnected) {
        this.mConnectivity = isConnected;
        AdStatusTracker adsProviderDelegate = this.mAdsProviderDelegate;
        // The tracker's flag is set before the loop, so each updateStatus call sees the new
        // connectivity.
        adsProviderDelegate.connected = isConnected;
        // The providers come from the tracker's interstitialAds reference through an unchecked
        // cast, not from this.providers directly.
        for (AdProvider adProvider : (List<AdProvider>) adsProviderDelegate.interstitialAds.providers()) {
            adsProviderDelegate.updateStatus(adProvider.getAdUnit());
        }
    }
}
