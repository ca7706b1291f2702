// Stand-in for com.google.android.gms.ads.AbstractAdRequestBuilder of the Google Mobile Ads SDK (not served by any
// registry here): addNetworkExtrasBundle(Bundle) adds the AdMob network extras (as addNetworkExtrasBundle(AdMobAdapter.class,
// extras)).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AbstractAdRequestBuilder {
	public final Bundle extras = new Bundle();

	public final AbstractAdRequestBuilder addNetworkExtrasBundle(Bundle networkExtras) {
		extras.putAll(networkExtras);
		return this;
	}
}
