/*
 * Keeps one AdState per ad unit, keyed by the unit's provider name, and combines connectivity,
 * status and the enabled flag into a reported status. Each time that status changes, the host is
 * told whether the "NoAds_10M" placement is ready.
 */
package ads.rewarded;

import app.ads2.AdProviderBase;

import adunits.AdUnit;

import java.util.HashMap;

public final class AdStateManager {
    public final AdProviderManager manager;
    public final AdProviderBase host;
    public boolean connected;
    public final HashMap states;
    /**
     * AdProviderManager.showAd reads this and refuses to show while it is true.
     */
    public boolean showing = false;

    public AdStateManager(AdProviderManager manager, AdProviderBase host, boolean connected) {
        this.manager = manager;
        this.host = host;
        this.states = new HashMap();
        this.connected = connected;
    }

    /**
     * Recomputes reportedStatus: 3 only while connected with status 3 and the unit enabled,
     * otherwise 2. Listeners are called only when the value changes.
     */
    public final void updateState(AdUnit noAdsUnit) {
        AdState state = getState(noAdsUnit);
        // A new state starts with reportedStatus 1, so its first update always differs from it and
        // always notifies the host, with either 2 or 3.
        int n = 2;
        if (this.connected && state.status == 3 && state.enabled) {
            n = 3;
        }
        if (n != state.reportedStatus) {
            state.reportedStatus = n;
            // Because n is 3 only while connected, this branch runs exactly when n is 2.
            if (!this.connected || n != 3) {
                this.host.onAdNotReady("NoAds_10M", 4);
            }
            else {
                this.host.onAdReady("NoAds_10M", 4);
            }
        }
    }

    // Returns the unit's state, creating it on first use.
    public final AdState getState(AdUnit noAdsUnit) {
        AdState adState;
        String s = noAdsUnit.getProviderName();
        adState = (AdState) this.states.get(s);
        if (adState == null) {
            adState = new AdState();
            adState.status = 1;
            adState.reportedStatus = 1;
            adState.enabled = false;
            this.states.put(s, adState);
        }

        return adState;
    }
}
