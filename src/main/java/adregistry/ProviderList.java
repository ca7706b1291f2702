package adregistry;

import ads.ProviderEntry;

import java.util.ArrayList;

/**
 * The ad networks the app is set up with (App.validateProviders checks each has a name and a key).
 */
public final class ProviderList {
	private final ArrayList<ProviderEntry> providers = new ArrayList<>();

	public final ArrayList<ProviderEntry> getProviders() {
		// The live list, not a copy; entries are added to it directly.
		return providers;
	}
}
