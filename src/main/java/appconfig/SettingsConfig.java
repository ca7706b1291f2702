package appconfig;

import share.ShareHelper;

/**
 * The share helper App keeps (App.getShareHelper); mode and flag select nothing more here.
 */
public final class SettingsConfig extends ShareHelper {
	/**
	 * Both arguments are ignored and nothing is stored from them.
	 */
	public SettingsConfig(int mode, boolean flag) {
	}
}
