package ads.rewarded;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import app.ads2.AdProviderBase;

import adunits.AdUnit;

import java.util.HashMap;

public final class AdStateManager {
    public final AdProviderManager manager;
    public final AdProviderBase host;
    public boolean connected;
    public final HashMap states;
    public boolean showing = false;

    public AdStateManager(AdProviderManager adProviderManager, AdProviderBase adProviderBase, boolean boolValue) {
        this.manager = adProviderManager;
        this.host = adProviderBase;
        this.states = new HashMap();
        this.connected = boolValue;
        new HashMap();
    }

    /**
     * Recomputes shownState: 3 only while connected with displayState 3 and a granted reward,
     * otherwise 2. Listeners are called only when the value changes.
     */
    public final void updateState(AdUnit noAdsUnit) {
        AdState state = getState(noAdsUnit);
        int n = 2;
        if (this.connected && state.displayState == 3 && state.rewardGranted) {
            n = 3;
        }
        noAdsUnit.getProviderName();
        if (n != state.shownState) {
            state.shownState = n;
            // n can be 3 only while connected, so this branch runs exactly when n is 2.
            if (!this.connected || n != 3) {
                ((MainFragmentActivity) this.host).onSearchStateChanged("NoAds_10M", 4);
            }
            else {
                ((MainFragmentActivity) this.host).onChapterStateChanged("NoAds_10M", 4);
            }
        }
    }

    // Returns the unit's state, creating it on first use.
    public final AdState getState(AdUnit noAdsUnit) {
        AdState adState;
        // States are keyed by provider name, so units that share a name share one state.
        String s = noAdsUnit.getProviderName();
        adState = (AdState) this.states.get(s);
        if (adState == null) {
            adState = new AdState();
            adState.displayState = 1;
            adState.shownState = 1;
            adState.rewardGranted = false;
            this.states.put(s, adState);
        }

        return adState;
    }
}
