// Stand-in for com.google.android.gms.ads.RequestConfiguration.Builder of the Google Mobile Ads SDK (not served by any
// registry here).
package adbuilder;

import java.util.ArrayList;

public final class RequestSettingsBuilder {
	public int childTag = -1;
	public String contentRating;
	public ArrayList testDevices = new ArrayList();

	// -1 unspecified, 0 not child-directed, 1 child-directed; other values are ignored
	public final void setChildTag(int tag) {
		if (tag >= -1 && tag <= 1) {
			childTag = tag;
		}
	}

	// "" (none), G, PG, T or MA; other values are ignored
	public final void setContentRating(String rating) {
		if (rating == null || rating.isEmpty()) {
			contentRating = "";
		} else if (rating.equals("G") || rating.equals("PG") || rating.equals("T") || rating.equals("MA")) {
			contentRating = rating;
		}
	}
}
