/*
 * Keeps at most one app-open ad and shows it when the process comes to the foreground or when the
 * launch screen asks for it. Activity callbacks record the latest started LaunchCallback activity
 * in currentActivity, which isAdAvailable requires and loadAd uses as its context.
 * showAdIfAvailable either reports IsShowing or NotReady to updateAdCallback, starting a load in
 * the NotReady case, or installs a show callback and posts the show to the UI thread.
 * updateAdCallback turns ad states into navigation on IntroActivity. The isLoadingAd and
 * isShowingAd flags stop a second load or show from starting.
 */
package com.talsarix.talsaRixLib.openads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.j1_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.FullScreenAdCallback;
import com.google.android.gms.internal.ads.ce;
import app.AppServices;
import com.google.android.gms.internal.ads.ga;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.up;
import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.IntroActivity;
import com.zenlelor.android.BibleEN_kjv.R;

import launch.LaunchCallback;
import appopen.AdState;
import appopen.AppOpenAdLoadCallback;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.appopen.AppOpenAd;

import adunits.AdUnit;

import adclient.ClientFlags;

import consent.ConsentManager;


import consent.ConsentInfo;
import consent.ConsentUtils;
import app.ads.AdStepTask;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads and shows the app-open ad, driven both by the process lifecycle and by the activities that
 * implement LaunchCallback.
 */
@Keep
public class AppOpenAdManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    public static final String TAG;
    private AdUnit provider;
    
    static {
        TAG = "AppOpenAdManager";
    }
    /**
     * Wall-clock milliseconds of the last load; isAdAvailable measures the ad's four-hour age from
     * this value.
     */
    public long loadTime = 0L;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public Activity currentActivity;

    public AppOpenAdManager() {
        App.instance.providerConfig.getClass();
        // The ad unit id comes from a string resource, after the configuration null check.
        provider = new AdUnit(1, "admob", App.instance.getApplicationContext().getString(R.string.app_admob_openad));
        App.instance.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void updateAdCallback(AdState adState) {
        Activity currentActivity = this.currentActivity;
        if (currentActivity != null && currentActivity instanceof LaunchCallback) {
            // Every LaunchCallback is cast to IntroActivity here, so this only works while
            // IntroActivity is the only LaunchCallback.
            IntroActivity activity = (IntroActivity) currentActivity;
            // Once the intro screen has navigated away, later ad states are ignored.
            if (activity.navigated) {
                return;
            }
            // NotReady and IsShowing match neither branch and leave the intro screen untouched.
            if (adState != AdState.Loaded) {
                if (adState == AdState.FailedToLoad || adState == AdState.Dismissed || adState == AdState.FailedToShow) {
                    // Keep the intro screen visible for at least 1.5 seconds in total.
                    long elapsed = System.currentTimeMillis() - activity.startTime;
                    long minDelay = 1500;
                    // E.g. at 400 ms after start the next screen waits 1100 ms more, and at 2000
                    // ms it waits only 100 ms. At exactly 1500 ms the delay is 0.
                    activity.scheduleNextScreen(elapsed > minDelay ? 100L : minDelay - elapsed);
                    return;
                }
            } else {
                // Loaded means the ad is ready, so the intro timeout is cancelled before the
                // ad is shown.
                activity.handler.removeCallbacks(activity.timeoutRunnable);
                AppServices.getInstance().appOpenAdManager.showAdIfAvailable();
            }
        }
    }

    public boolean isAdAvailable() {
        boolean available = false;
        // An ad only counts as available while an activity exists to show it on, and for four
        // hours after its load, when an app-open ad expires.
        if (this.currentActivity != null) {
            // 4 * 3600 * 1000 is 14,400,000 ms, so an ad loaded at time t stays available until t
            // + 14,400,000.
            if (this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 4 * 3600 * 1000L) {
                available = true;
            }
        }
        return available;
    }

    public void loadAd(Context context) {
        // Skips a second request while one is pending or while a fresh ad is held.
        if (this.isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before the request is built, so a reentrant call returns at the guard above.
        this.isLoadingAd = true;
        ConsentInfo consentInfo = ConsentManager.getInstance().getConsentState();
        App.instance.providerConfig.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", "MA");
        // Every request caps the content rating at MA. Without personalized consent it also
        // carries npa=1, asking for non-personalized ads.
        if (!ConsentUtils.isPersonalized(consentInfo.status)) {
            bundle.putString("npa", "1");
        }
        AbstractAdRequestBuilder builder = new AdRequest.Builder(8);
        builder.addNetworkExtrasBundle(bundle);
        AdRequest build = new AdRequest(builder);
        if (context != null) {
            int orientation = context.getResources().getConfiguration().orientation;
            String adUnitId = provider.adUnitId;
            // Landscape maps to 2; portrait and any other orientation map to 1.
            int adOrientation = orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
            AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAdLoadCallback(this);
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            // Throws unless the call is on the main thread, so loadAd, and showAdIfAvailable which
            // calls it, must run there.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            id.a(context);
            // When both flags read true, the load runs on the executor up.b; otherwise pa performs
            // it directly with the request's network extras.
            if ((Boolean) ce.d.r()) {
                if ((Boolean) ClientFlags.instance.reader.read(id.K8)) {
                    up.b.execute(new j1_2(context, adUnitId, build, adOrientation, appOpenAdLoadCallback));
                    return;
                }
            }
            new pa(context, adUnitId, build.networkExtras, adOrientation, appOpenAdLoadCallback).a();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        // ON_START from ProcessLifecycleOwner arrives when the app as a whole comes to the
        // foreground, not for each activity.
        if (lifecycleEvent == Lifecycle.Event.ON_START) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity that starts while an ad is showing is not recorded, and only LaunchCallback
        // activities are recorded at all. currentActivity is never cleared here, so it can point
        // to an activity that has since stopped.
        if (!this.isShowingAd && (activity instanceof LaunchCallback)) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void showAdIfAvailable() {
        if (isShowingAd) {
            updateAdCallback(AdState.IsShowing);
        } else if (!isAdAvailable()) {
            updateAdCallback(AdState.NotReady);
            loadAd(this.currentActivity);
        } else {
            AppOpenAd appOpenAd = this.appOpenAd;
            // The callback is attached to the loaded ad and isShowingAd is set before the show is
            // posted, so a call arriving in between reports IsShowing instead of showing twice.
            FullScreenAdCallback showCallback = new FullScreenAdCallback(this, 2);
            ga ad = (ga) appOpenAd;
            ad.b.m = showCallback;
            this.isShowingAd = true;
            this.currentActivity.runOnUiThread(new AdStepTask(this, 26));
        }
    }

    public void unregister() {
        App.instance.unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Drops the references to the ad unit and the activity after both listeners are removed.
        provider = null;
        currentActivity = null;
    }
}
