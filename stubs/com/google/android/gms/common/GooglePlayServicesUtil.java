// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil of Google Play services (not served by any registry
// here): the stand-in services are always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	// missing, outdated and disabled services can be mended by the user
	public static boolean isUserRecoverableError(int status) {
		return status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
				|| status == ConnectionResult.SERVICE_DISABLED;
	}

	public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
		// Any status gets a dialog here; the real method can return null.
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services are not available (" + status + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
