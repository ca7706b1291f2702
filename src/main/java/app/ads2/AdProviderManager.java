/*
 * Lists providers and checks or shows ads by unit name.
 */
package app.ads2;

import java.util.List;

public interface AdProviderManager {
    List providers();

    boolean isAdReady(String adUnit);
    boolean showAd(String adUnit);
    void setShowInProcess(boolean showInProcess);
}
