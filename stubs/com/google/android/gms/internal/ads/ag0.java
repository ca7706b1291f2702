// Stand-in for the Google Mobile Ads SDK's ad request parameters (not served by any registry here): q = a test request,
// d = the request's targeting with its info and tag.
package com.google.android.gms.internal.ads;

public final class ag0 {
	public static final class Targeting {
		public Object info;
		public Object tag;
	}

	public boolean q;
	public final Targeting d = new Targeting();
}
