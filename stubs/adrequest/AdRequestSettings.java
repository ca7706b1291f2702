// Stand-in for com.google.android.gms.ads.RequestConfiguration of the Google Mobile Ads SDK (not served by any registry
// here): child-directed tag (-1 unspecified), maximum content rating and test devices.
package adrequest;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestSettings {
	public final int childTag;
	public final String contentRating;
	public final List testDevices;

	public AdRequestSettings(int childTag, String contentRating, ArrayList testDevices) {
		this.childTag = childTag;
		this.contentRating = contentRating;
		this.testDevices = testDevices;
	}
}
