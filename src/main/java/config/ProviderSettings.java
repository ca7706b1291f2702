package config;

/**
 * Settings of the banner providers (App.providerConfig.settings): with mode 2 a promo fallback
 * that could not be shown still counts as used, so it is not tried again.
 */
public final class ProviderSettings {
	public final int mode;

	public ProviderSettings(int mode) {
		// mode is fixed at construction and cannot change afterwards.
		this.mode = mode;
	}
}
