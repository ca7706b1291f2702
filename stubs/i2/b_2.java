// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served by any registry here):
// a holds the request's network extras (e.g. "npa" = "1" for non-personalised ads).
package i2;

import android.os.Bundle;

import d6.c_2;

public final class b_2 {
	public final Bundle a;

	public b_2(c_2 builder) {
		a = new Bundle(builder.extras);
	}
}
