/*
 * Immutable set of ad settings: a placement, SDK settings, a timeout in milliseconds, a ratio
 * range from minRatio to maxRatio and a retry count. All of them are fixed at construction.
 */
package ads.config;

import placement.AdPlacement;

import adsdk.AdSettings;

public final class AdConfig {
    public final double maxRatio;
    public final AdPlacement placement;
    public final int retryCount;
    public final AdSettings settings;
    public final long timeoutMillis;
    public final double minRatio;

    public AdConfig(long timeoutMillis, AdPlacement placement, AdSettings settings, double minRatio, double maxRatio, int retryCount) {
        this.timeoutMillis = timeoutMillis;
        this.placement = placement;
        this.settings = settings;
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
        this.retryCount = retryCount;
    }
}
