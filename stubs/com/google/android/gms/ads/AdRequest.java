// Stand-in for com.google.android.gms.ads.AdRequest and its Builder of the Google Mobile Ads SDK (not served by any
// registry here): networkExtras holds the request's network extras (e.g. "npa" = "1" for non-personalised ads).
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public final Bundle networkExtras;

	public AdRequest(AbstractAdRequestBuilder builder) {
		networkExtras = new Bundle(builder.extras);
	}

	// mode 8 is the builder of an AdRequest
	public static final class Builder extends AbstractAdRequestBuilder {
		public Builder(int mode) {
		}
	}
}
