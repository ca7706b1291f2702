package adproviders;

import android.content.Context;

import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.R;

import adregistry.ProviderList;

import ads.ProviderEntry;

import adunits.AdUnit;

import config.ProviderSettings;

import store.AdUnitStore;

/**
 * The app's ad configuration (App.providerConfig): the ad networks (registry, checked by
 * App.validateProviders), the banner settings and the banner ad units. Built from App.instance,
 * so App.initialize sets that first.
 */
public final class ProviderConfig {
	// no setting switches the ads off in this app
	public Object enabledKey;
	public final ProviderList registry = new ProviderList();
	public final ProviderSettings settings = new ProviderSettings(1);
	/**
	 * A single banner unit, the only field set from the constructor.
	 */
	public final AdUnitStore adUnits;

	// mode 8 (the only one): the AdMob set-up
	public ProviderConfig(int mode) {
		// The application context is used, so the config holds on to no activity.
		Context context = App.instance.getApplicationContext();
		// The network name matches the provider name given to the ad unit below.
		registry.getProviders().add(new ProviderEntry("admob", context.getString(R.string.admob_publisher_id)));
		// the Mobile Ads SDK's public test unit for banners
		adUnits = new AdUnitStore(new AdUnit("admob", "ca-app-pub-3940256099942544/6300978111"));
	}
}
