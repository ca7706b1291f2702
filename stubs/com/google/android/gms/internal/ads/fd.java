// Stand-in for a flag of the Google Mobile Ads SDK (not served by any registry here): its value.
package com.google.android.gms.internal.ads;

public final class fd {
	public Object value;

	public fd(Object value) {
		this.value = value;
	}
}
