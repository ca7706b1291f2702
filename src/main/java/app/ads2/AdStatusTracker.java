package app.ads2;

import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import adunits.AdUnit;

import java.util.HashMap;

/**
 * Keeps one state per unit key and calls the listener only when the derived status changes.
 */
public final class AdStatusTracker {

    public final InterstitialAdsService interstitialAds;
    public final AdStatusListener activity;
    public final HashMap statusByUnit;

    public boolean interstitialEnabled;
    public boolean initialized = false;
    public boolean adPlaying;

    public AdStatusTracker(InterstitialAdsService interstitialAds,
                           AdStatusListener activity,
                           boolean interstitialEnabled) {
        this.interstitialAds = interstitialAds;
        this.activity = activity;
        statusByUnit = new HashMap<>();
        this.interstitialEnabled = interstitialEnabled;
        new HashMap<>();
    }

    /**
     * Creates state on first lookup, so callers never get null; units with the same key share one
     * state.
     */
    public final AdUnitState getStatus(AdUnit unit) {
        String unitKey = unit.getProviderName();
        AdUnitState res = (AdUnitState) statusByUnit.get(unitKey);
        if (res == null) {
            res = new AdUnitState();
            res.status = 1;
            res.reportedStatus = 1;
            res.loaded = false;
            statusByUnit.put(unitKey, res);
        }
        return res;
    }

    public final void updateStatus(AdUnit unit) {
        AdUnitState ups = getStatus(unit);

        // 3: ready to show, 2: still loading
        final int status;
        // Ready needs interstitials enabled, status 3 and loaded; anything else reports 2.
        if (interstitialEnabled && ups.status == 3 && ups.loaded) {
            status = 3;
        } else {
            status = 2;
        }
        unit.getProviderName();

        // notify listener if status was changed
        if (status != ups.reportedStatus) {
            // New state starts at reportedStatus 1, which never equals 2 or 3, so a unit's first
            // update always notifies.
            ups.reportedStatus = status;

            // The listener is cast to MainFragmentActivity, so any other AdStatusListener throws
            // ClassCastException.
            if (interstitialEnabled && status == 3) {
                ((MainFragmentActivity) activity).onChapterStateChanged(unit.getLocation(), unit.getType());
            } else {
                ((MainFragmentActivity) activity).onSearchStateChanged(unit.getLocation(), unit.getType());
            }
        }
    }
}
