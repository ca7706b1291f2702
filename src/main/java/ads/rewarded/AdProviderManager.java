/*
 * Routes ad requests by placement id to a registered AdProvider and reports readiness through
 * AdStateManager. Each placement id is turned into a type with AdUtils.placementType; a type of 0
 * ends the request with false, and any other type goes to findProviderByType. A successful showAd
 * stores the provider in currentProvider, which then receives onPause and onResume. Connectivity
 * changes are copied into the state manager, which re-evaluates each provider's unit and notifies
 * its host.
 */
package ads.rewarded;

import android.app.Activity;

import app.ads2.AdProvider;

import app.tasks.AdUtils;

import app.AppServices;

import adevents.ConnectivityObserver;
import lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdProviderManager implements app.ads2.AdProviderManager, LifecycleListener, ConnectivityObserver {
    public Activity activity;
    public AdProvider currentProvider;
    public boolean connected;
    public ArrayList providers;
    public AdStateManager stateManager;
    /**
     * Returns the first provider in the list when providerType is 1; for any other type, or an
     * empty list, it returns null.
     */
    public final AdProvider findProviderByType(int providerType) {
        for (Object item : this.providers) {
            AdProvider provider = (AdProvider) item;
            // the unit kind is always 1 here
            if (1 == providerType) {
                return provider;
            }
        }
        return null;
    }

    @Override
    public final List providers() {
        return this.providers;
    }

    @Override
    public final boolean isAdReady(String adPlacementId) {
        int type = AdUtils.placementType(adPlacementId);
        if (type != 0) {
            AdProvider provider = findProviderByType(type);
            // Ready means the tracked reportedStatus is 3, which updateState sets only while
            // connected and with the unit enabled.
            return provider != null && this.stateManager.getState(provider.getAdUnit()).reportedStatus == 3;
        }
        return false;
    }

    public final boolean requestLoad(String adPlacementId) {
        // The type is taken from the fixed placement "NoAds_10M". When a provider resolves, it is
        // asked for a new ad and true is returned.
        int type = AdUtils.placementType("NoAds_10M");
        if (type != 0) {
            AdProvider provider = findProviderByType(type);
            if (provider != null) {
                provider.requestingNewAd();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setShowInProcess(boolean showInProcess) {
    }

    @Override
    public final boolean showAd(String adPlacementId) {
        boolean isShowingFullScreenContent = this.stateManager.showing;
        // No new show starts while the state manager flags full-screen content as showing.
        if (!isShowingFullScreenContent) {
            int type = AdUtils.placementType(adPlacementId);
            if (type != 0) {
                AdProvider provider = findProviderByType(type);
                if (provider != null && provider.isAdReady()) {
                    boolean shown = provider.showAd();
                    // Only an ad that was actually shown becomes current, so lifecycle events go
                    // to the provider on screen.
                    if (shown) {
                        this.currentProvider = provider;
                    }
                    return shown;
                }
            }
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        // Removes this manager as an observer from the app-wide connectivity service reached
        // through AppServices.
        AppServices.getInstance().connectivity.removeObserver(this);
    }

    @Override
    public final void onPause() {
        AdProvider adProvider = this.currentProvider;
        if (adProvider == null) {
            return;
        }
        adProvider.onPause();
    }

    @Override
    public final void onResume() {
        AdProvider adProvider = this.currentProvider;
        if (adProvider == null) {
            return;
        }
        adProvider.onResume();
    }

    @Override
    public final void updateConnectivityStatus(boolean isConnected) {
        // Both flags are set before the loop, because updateState reads the tracker's own
        // connected field when it decides readiness.
        this.connected = isConnected;
        AdStateManager tracker = this.stateManager;
        tracker.connected = isConnected;
        Iterator it = tracker.manager.providers.iterator();
        while (it.hasNext()) {
            // Each unit is cast to NoAdsUnit, so a provider holding any other unit type makes this
            // throw ClassCastException.
            tracker.updateState((NoAdsUnit) ((AdProvider) it.next()).getAdUnit());
        }
    }
}
