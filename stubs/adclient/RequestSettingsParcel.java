// Stand-in for the Google Mobile Ads SDK's request configuration parcel (not served by any registry here).
package adclient;

import com.google.android.gms.ads.RequestConfiguration;

public final class RequestSettingsParcel {
	public final RequestConfiguration settings;

	public RequestSettingsParcel(RequestConfiguration settings) {
		this.settings = settings;
	}
}
