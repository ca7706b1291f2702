// Stand-in for com.google.android.gms.ads.ResponseInfo of the Google Mobile Ads SDK (not served by any registry here):
// a() = getMediationAdapterClassName().
package h2;

import n2.q1;

public final class n {
	public final q1 info;

	public n(q1 info) {
		this.info = info;
	}

	public final String a() {
		return info == null ? null : info.a;
	}
}
