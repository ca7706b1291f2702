/*
 * Loads, shows and tracks one rewarded ad for an activity, reporting each step to an
 * AdStateManager. init stores the AdUnit and starts loadRewardedAd, which waits for consent, marks
 * the state Loading and runs an AdStepTask on the UI thread. setAd then receives the result and
 * sets the load state and the network name. showAd goes ahead only when an ad is held and Loaded,
 * and showLoadedAd routes the reward to onRewarded. The public callbacks update the delegate
 * status and schedule retries on 30-second timers, with mRewarded carrying the reward from
 * onRewarded to onRewardedVideoAdClosed.
 */
package com.talsarix.talsaRixLib.rewardedads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Keep;

import app.ads2.AdProvider;
import ads.rewarded.AdLoadState;
import ads.rewarded.AdStateManager;
import ads.rewarded.RetryLoadTask;
import app.ads.AdManager;
import app.ads.ManagerTask;
import adunits.AdUnit;
import util.AppUtils;
import app.ui.ads.AdsRunnable;
import consent.ConsentManager;

import com.google.android.gms.internal.ads.ao;
import app.AppServices;
import com.google.android.gms.internal.ads.hb0;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.vk;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;


import java.util.Date;
import java.util.Objects;
import java.util.Timer;

import n2.q1;

import com.google.android.gms.ads.rewarded.RewardItem;
import app.ads.AdStepTask;
import app.ads.FullScreenAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * This class loads, shows and keeps track of a rewarded ad from AdMob
 */
@Keep
public class RewardedAdsProviderAdmob<T extends Activity> implements AdProvider {
    /**
     * Set to true by init.
     */
    public boolean mEnabled = false;
    public T mActivity;
    public AdStateManager mDelegate;

    /**
     * Set by the loaded, failed and closed callbacks and read by isLoaded; it is kept apart from
     * mLoadingStatus, which setAd sets and isAdReady reads.
     */
    private boolean mIsLoaded;
    /**
     * Set in onRewarded and cleared at the end of onRewardedVideoAdClosed, so a close that follows
     * a reward skips the delayed AdsRunnable.
     */
    private boolean mRewarded;
    /**
     * None until the first load, Loading from loadRewardedAd, then Loaded or FailedToLoad from
     * setAd.
     */
    private AdLoadState mLoadingStatus = AdLoadState.None;

    /**
     * Mediation adapter class name of the held ad: "NA" when no ad is held, and an empty string
     * when the response names no adapter.
     */
    private String adNetworkName = "NA";

    public AdUnit config;

    /**
     * Replaced, not reused, on every load-failure retry; the replaced one is cancelled.
     */
    private Timer mTimer;
    /**
     * Created lazily for consent retries, then cancelled and dropped once consent passes.
     */
    private Timer mConsentTimer;
    public static final String TAG = RewardedAdsProviderAdmob.class.getCanonicalName();

    /**
     * When true, a failed load schedules no retry.
     */
    private boolean mInBackground;

    // Set once the consent check has passed, so it is not repeated
    // e.g when reloading an ad
    private boolean isConsentConfirmed = false;

    /**
     * Set by setAd; null when no ad is held or the load failed.
     */
    private RewardedAd mRewardedAd;

    public RewardedAdsProviderAdmob(
            final T activity,
            AdStateManager adsDelegate
    ) {
        mActivity = activity;
        mDelegate = adsDelegate;

        mTimer = new Timer();
    }

    /**
     * Shows the loaded ad and listens for its reward.
     */
    private void showLoadedAd() {
        RewardedAd mRewardedAd = this.mRewardedAd;

        // Attaches a FullScreenAdCallback for this provider through the ad's inner object, so the
        // full-screen events reach it.
        var callback = new FullScreenAdCallback(this, 3);
        ((ao) mRewardedAd).c.m = callback;

        // The reward listener forwards to handleReward, which calls onRewarded.
        mRewardedAd.show(mActivity, this::handleReward);
    }

    /**
     * Loads a new ad. */
    public final void loadRewardedAd() {
        // An ad that is still held blocks any new load; a shown ad is let go when it is dismissed
        // or fails to show (FullScreenAdCallback), and the next one loads.
        if (mRewardedAd != null) {
            return;
        }

        if (!isConsentConfirmed) {
            // while the consent status is 1, try again in 30 seconds instead of loading
            var consentStatus = ConsentManager.getInstance().getConsentState().status;
            // Example: with status 1 the unit is refreshed and a RetryLoadTask is scheduled after
            // 30 * 1000 = 30,000 ms; the same consent Timer is reused for each such retry.
            if (consentStatus == 1){
                config.refresh();
                if (mConsentTimer == null)
                    mConsentTimer = new Timer();

                mConsentTimer.schedule(new RetryLoadTask(this,0), 30 * 1000);
                return;
            } else {
                // Any other status confirms consent for good: the pending consent retry is
                // cancelled, and later loads skip this check.
                if (mConsentTimer != null){
                    mConsentTimer.cancel();
                    mConsentTimer = null;
                }
                isConsentConfirmed = true;
            }
        }

        // Marked Loading before the UI-thread step, so isAdReady stays false until setAd reports
        // the result.
        mLoadingStatus = AdLoadState.Loading;

        mActivity.runOnUiThread(new AdStepTask(this, 28));
    }

    /**
     * Receives the load result: null marks FailedToLoad and resets the network name; a non-null ad
     * marks Loaded and reads its mediation adapter name.
     */
    public final void setAd(RewardedAd ad) {
        mRewardedAd = ad;
        if (ad == null) {
            mLoadingStatus = AdLoadState.FailedToLoad;
            adNetworkName = "NA";
        }
        else {
            mLoadingStatus = AdLoadState.Loaded;
            q1 adi = null;
            var rt =  ((ao)ad).a;
            // A RemoteException is logged and leaves adi null, and the ResponseInfo is then built
            // from null.
            try {
                adi = rt != null ? rt.e() : null;
            } catch (RemoteException e) {
                vk.u("#007 Could not call remote method.", e);
            }
            var adapterClassName = new ResponseInfo(adi).getMediationAdapterClassName();
            // A null adapter name becomes an empty string, unlike the "NA" used when there is no
            // ad.
            adNetworkName = Objects.toString(adapterClassName, "");
        }
    }

    public String getAdNetwork() {
        return adNetworkName;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    //region AdProvider
    @Override
    public AdUnit getAdUnit() {
        return config;
    }

    @Override
    public void init(AdUnit config) {
        this.config = config;

        // Puts the unit's delegate state at status 1 before the first load.
        mDelegate.getState(config).status = 1;

        config.refresh();
        mEnabled = true;

        loadRewardedAd();
    }
    @Override
    public void onPause() {
    }
    @Override
    public void onResume() {
    }

    @Override
    public boolean isAdReady() {
        // True only after setAd has stored a non-null ad; mIsLoaded is not consulted.
        return this.mLoadingStatus == AdLoadState.Loaded;
    }

    @Override
    public void requestingNewAd() {
        loadRewardedAd();
    }

    @Override
    public boolean showAd() {
        // Both checks must pass, an ad held and the state Loaded; otherwise it returns false and
        // nothing is shown.
        if (mRewardedAd == null)
            return false;

        if (!isAdReady())
            return false;

        // The show runs on the UI thread, so true means only that the show was posted.
        mActivity.runOnUiThread(this::showLoadedAd);
        return true;
    }
    //endregion

    private void handleReward(RewardItem reward) {
        onRewarded(reward);
    }

    public void onRewarded(RewardItem rewardItem) {
        // Recorded so that onRewardedVideoAdClosed skips the delayed AdsRunnable.
        mRewarded = true;

        AdStateManager delegate = mDelegate;
        AdUnit unitConfig = config;

        // reads the reward amount, the value itself is not used
        on amountSource = ((hb0) rewardItem).n;
        if (amountSource != null) {
            try {
                amountSource.a();
            } catch (RemoteException e) {
                vk.t("Could not forward getAmount to RewardItem", e);
            }
        }

        // delegate.host is cast to MainFragmentActivity; a host of any other type makes this throw
        // ClassCastException.
        MainFragmentActivity activity = (MainFragmentActivity) delegate.host;
        AppServices services = AppServices.getInstance();
        // A default key is assigned when none is set, so the write below always has a key.
        if (services.rewardTimeKey == null) {
            services.rewardTimeKey = "rw36a72b213a6c";
        }
        // stores the time of the reward
        AppUtils.writeValue(services.rewardTimeKey, Long.toString(new Date().getTime()));
        activity.invalidateOptionsMenu();
        AdManager holder = activity.adManager;
        if (holder != null) {
            // The empty block only acquires and releases the manager's lock before the task is
            // posted.
            synchronized (holder) {}
            // Posts a ManagerTask on the manager's activity, then clears its fallbackUsed flag.
            holder.activity.runOnUiThread(new ManagerTask(holder, 0));
            holder.fallbackUsed = false;
        }
        activity.scheduleAdsStart();
        unitConfig.refresh();
    }

    public void onRewardedAdFailedToLoad(LoadAdError error) {
        mIsLoaded = false;

        AdStateManager delegate = mDelegate;
        AdUnit unitConfig = config;

        unitConfig.refresh();
        // Reports status 2 for the unit and pushes it through updateState.
        delegate.getState(unitConfig).status = 2;
        delegate.updateState(unitConfig);

        // Example: a failure at time t cancels any pending retry and schedules a RetryLoadTask at
        // t + 30,000 ms; a second failure before then cancels that one, so at most one load retry
        // is pending.
        if (!mInBackground) {
            mTimer.cancel();
            mTimer = new Timer();
            // Retries the load after 30 s with a new timer.
            mTimer.schedule(new RetryLoadTask(this,1), 30 * 1000);
        }
    }

    public void onRewardedAdLoaded() {
        AdStateManager delegate = mDelegate;
        AdUnit unitConfig = config;

        mIsLoaded = true;
        unitConfig.refresh();
        // Reports status 3 for the unit, the value used after a successful load.
        delegate.getState(unitConfig).status = 3;
        delegate.updateState(unitConfig);
    }

    public void onRewardedVideoStarted() {
        AdStateManager delegate = mDelegate;
        AdUnit unitConfig = config;


        // Marks the delegate as showing; onRewardedVideoAdClosed clears it.
        delegate.showing = true;
        unitConfig.refresh();
    }

    /**
     * Reports the closed ad to the mDelegate; without a reward the activity
     * gets a delayed task.
     */
    public void onRewardedVideoAdClosed() {

        AdStateManager delegate = mDelegate;
        AdUnit unitConfig = config;

        unitConfig.refresh();
        delegate.getState(unitConfig).status = 2;
        delegate.updateState(unitConfig);
        mIsLoaded = false;

        // Without a reward, an AdsRunnable for the host activity is posted to the main looper to
        // run 30,000 ms later.
        if (!mRewarded) {
            MainFragmentActivity activity = (MainFragmentActivity) delegate.host;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AdsRunnable(activity, 2), 30 * 1000);
            unitConfig.refresh();
        }

        // Reset so the next shown ad starts without a reward.
        mRewarded = false;
        unitConfig.refresh();

        delegate.showing = false;
    }
}
