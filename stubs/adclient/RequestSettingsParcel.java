// Stand-in for the Google Mobile Ads SDK's request configuration parcel (not served by any registry here).
package adclient;

import adrequest.AdRequestSettings;

public final class RequestSettingsParcel {
	public final AdRequestSettings settings;

	public RequestSettingsParcel(AdRequestSettings settings) {
		this.settings = settings;
	}
}
