// Stand-in for com.google.android.gms.ads.RequestConfiguration and its Builder of the Google Mobile Ads SDK (not served by
// any registry here): child-directed tag (-1 unspecified), maximum content rating and test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
	public final int tagForChildDirectedTreatment;
	public final String maxAdContentRating;
	public final List testDeviceIds;

	public RequestConfiguration(int tagForChildDirectedTreatment, String maxAdContentRating, ArrayList testDeviceIds) {
		this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
		this.maxAdContentRating = maxAdContentRating;
		this.testDeviceIds = testDeviceIds;
	}

	public static final class Builder {
		public int tagForChildDirectedTreatment = -1;
		public String maxAdContentRating;
		public ArrayList testDeviceIds = new ArrayList();

		// -1 unspecified, 0 not child-directed, 1 child-directed; other values are ignored
		public final void setTagForChildDirectedTreatment(int tag) {
			if (tag >= -1 && tag <= 1) {
				tagForChildDirectedTreatment = tag;
			}
		}

		// "" (none), G, PG, T or MA; other values are ignored
		public final void setMaxAdContentRating(String rating) {
			if (rating == null || rating.isEmpty()) {
				maxAdContentRating = "";
			} else if (rating.equals("G") || rating.equals("PG") || rating.equals("T") || rating.equals("MA")) {
				maxAdContentRating = rating;
			}
		}
	}
}
