// Stand-in for com.google.android.gms.common.internal.Preconditions of Google Play services (not served by any registry
// here): i = checkNotNull, d = checkMainThread.
package g3;

import android.os.Looper;

public final class y_2 {
	public static void i(Object reference, String message) {
		if (reference == null) {
			throw new NullPointerException(message);
		}
	}

	public static void d(String message) {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException(message);
		}
	}
}
