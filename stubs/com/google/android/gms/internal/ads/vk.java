// Stand-in for the Google Mobile Ads SDK's logger (not served by any registry here).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import android.util.Log;

public final class vk {
	public static void m(String message) {
		Log.i("Ads", message);
	}

	public static void q(String message, RemoteException e) {
		Log.w("Ads", message, e);
	}

	public static void t(String message, RemoteException e) {
		Log.e("Ads", message, e);
	}

	public static void u(String message, RemoteException e) {
		Log.w("Ads", message, e);
	}
}
