// Stand-in for com.google.android.gms.ads.ResponseInfo of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads;

import n2.q1;

public final class ResponseInfo {
	public final q1 info;

	public ResponseInfo(q1 info) {
		this.info = info;
	}

	public final String getMediationAdapterClassName() {
		return info == null ? null : info.a;
	}
}
