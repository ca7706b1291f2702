// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (not served by any registry here): what
// a failed load or show reports, with its code (AdRequest.ERROR_CODE_NO_FILL for no fill).
package com.google.android.gms.ads;

public class AdError {
	private final int code;

	public AdError(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
