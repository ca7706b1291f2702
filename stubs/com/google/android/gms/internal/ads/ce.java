// Stand-in for flags of the Google Mobile Ads SDK (not served by any registry here): a starts the SDK on a background
// thread, b on the SDK's executor, d loads app-open ads on a background thread; the stand-in keeps all on the calling
// thread unless a test changes them.
package com.google.android.gms.internal.ads;

public final class ce {
	public static final ce a = new ce(Boolean.FALSE);
	public static final ce b = new ce(Boolean.FALSE);
	public static final ce d = new ce(Boolean.FALSE);

	public Object value;

	public ce(Object value) {
		this.value = value;
	}

	public final Object r() {
		return value;
	}
}
