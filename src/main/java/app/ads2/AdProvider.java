/*
 * Contract for one ad source: set up with a unit, paused, resumed, queried for readiness and
 * shown.
 */
package app.ads2;

import adunits.AdUnit;

public interface AdProvider {
    public void init(AdUnit unit);

    void onPause();
    void onResume();
    public boolean showAd();
    public AdUnit getAdUnit();

    public boolean isAdReady();

    public void requestingNewAd();
}
