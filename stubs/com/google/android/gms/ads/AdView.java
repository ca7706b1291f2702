// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served by any registry here): the
// banner view (see h2.f, its base).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends h2.f {
	public AdView(Context context) {
		super(context);
	}
}
