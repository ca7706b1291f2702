/*
 * Tracks per-unit ad state and reports readiness changes to a listener. getStatus creates state on
 * first use, and updateStatus derives ready or loading from connectivity, the stored status and
 * the enabled flag. It notifies the listener only when that result differs from the last one
 * reported.
 */
package app.ads2;

import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;

import adunits.AdUnit;

import java.util.HashMap;

public final class AdStatusTracker {

    public final InterstitialAdsService interstitialAds;
    public final AdStatusListener activity;
    public final HashMap statusByUnit;

    public boolean connected;
    public boolean initialized = false;
    public boolean adPlaying;

    public AdStatusTracker(InterstitialAdsService interstitialAds,
                           AdStatusListener activity,
                           boolean connected) {
        this.interstitialAds = interstitialAds;
        this.activity = activity;
        statusByUnit = new HashMap<>();
        this.connected = connected;
    }

    /**
     * State is keyed by provider name, so units with the same provider name share one entry; new
     * entries start at status 1, which matches neither 2 nor 3.
     */
    public final AdUnitState getStatus(AdUnit unit) {
        String unitKey = unit.getProviderName();
        AdUnitState res = (AdUnitState) statusByUnit.get(unitKey);
        if (res == null) {
            res = new AdUnitState();
            res.status = 1;
            res.reportedStatus = 1;
            res.enabled = false;
            statusByUnit.put(unitKey, res);
        }
        return res;
    }

    public final void updateStatus(AdUnit unit) {
        AdUnitState ups = getStatus(unit);

        // 3: ready to show, 2: still loading
        final int status;
        // Ready needs the device online, status 3 and the unit enabled; anything else reports 2.
        if (connected && ups.status == 3 && ups.enabled) {
            status = 3;
        } else {
            status = 2;
        }

        // notify listener if status was changed
        if (status != ups.reportedStatus) {
            // Because new entries start at 1, the first call always notifies; offline, for
            // example, yields 2 and fires onAdNotReady once.
            ups.reportedStatus = status;

            if (connected && status == 3) {
                activity.onAdReady(unit.getLocation(), unit.getType());
            } else {
                activity.onAdNotReady(unit.getLocation(), unit.getType());
            }
        }
    }
}
