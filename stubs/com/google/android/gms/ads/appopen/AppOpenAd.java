// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd of the Google Mobile Ads SDK (not served by any registry here).
package com.google.android.gms.ads.appopen;

import android.app.Activity;

public abstract class AppOpenAd {
	// shows the ad over the activity; its FullScreenContentCallback hears what happens
	public abstract void show(Activity activity);
}
