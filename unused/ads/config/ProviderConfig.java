/*
 * Immutable description of one ad provider entry. It holds the provider's name, type, unit id and
 * ad type, the display strings label, title and description, a key and an integer priority, each
 * set once in the constructor.
 */
package ads.config;

import app.tasks.ProviderType;

public final class ProviderConfig {
    public final String adType;
    public final String adUnitId;
    public final String description;
    public final String key;
    public final String label;
    public final int priority;
    public final String providerName;
    public final ProviderType providerType;
    public final String title;

    public ProviderConfig(String providerName, String adUnitId, String adType, String label, ProviderType providerType, String key, String title, String description, int priority) {
        this.providerName = providerName;
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.label = label;
        this.providerType = providerType;
        this.key = key;
        this.title = title;
        this.description = description;
        this.priority = priority;
    }
}
