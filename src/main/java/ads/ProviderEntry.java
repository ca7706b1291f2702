/*
 * Fills the inherited name and adKey fields of an AdProvider entry.
 */
package ads;

import model.AdProvider;

/**
 * An entry of adregistry.ProviderList.
 */
public final class ProviderEntry extends AdProvider {
	public ProviderEntry(String name, String adKey) {
		this.name = name;
		this.adKey = adKey;
	}
}
