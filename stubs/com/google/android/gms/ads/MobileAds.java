// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served by any registry here):
// holds the request configuration and the one setting all ad stand-ins answer loads from (fill or no fill).
package com.google.android.gms.ads;

import adclient.AdsInitializer;

public class MobileAds {

	// true: every ad load of the stand-ins is filled; false: every load fails with "no fill"
	public static boolean fill = true;

	public static void setRequestConfiguration(RequestConfiguration settings) {
		AdsInitializer.getInstance().requestSettings = settings;
	}
}
