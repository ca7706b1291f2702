package com.zenlelor.android.BibleLib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import com.zenlelor.android.BibleLib.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Small helpers of the reader screens: app name, emulator check, size conversion, verse ids, ad view.
 */
public class Utils {

	/**
	 * The app's name; with forShare, followed by " - Android" (as subjects of mails and shares).
	 */
	public static String getAppFullName(Context context, boolean forShare) {
		String name = context.getString(R.string.app_name);
		// E.g. the name "Bible" becomes "Bible - Android".
		return forShare ? name + " - Android" : name;
	}

	public static boolean isEmulator() {
		// This is a heuristic over the Build fields; any single match counts as an emulator.
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}

	/**
	 * Pixels to density-independent pixels, rounded, e.g. 30 px at density 1.5 gives 20.
	 */
	public static int px2dp(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest integer; 31 px at
		// density 2.0 gives 16.
		return (int) (px / density + 0.5f);
	}

	/**
	 * E.g. "Gen 1:3".
	 */
	public static String getFullVerseId(String bookShortName, int chapter, int verse) {
		return bookShortName + " " + chapter + ":" + verse;
	}

	/**
	 * Puts a banner (320x50 dp) into the container with the given id and starts loading it;
	 * null when the layout has no such container.
	 */
	public static AdView createAd(Activity activity, int viewId) {
		ViewGroup container = (ViewGroup) activity.findViewById(viewId);
		// Without the container no ad view is created and nothing is loaded.
		if (container == null) {
			return null;
		}
		AdView adView = new AdView(activity);
		// the Mobile Ads SDK's public test unit for banners, as in adproviders.ProviderConfig
		adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
		adView.setAdSize(AdSize.BANNER);
		float density = activity.getResources().getDisplayMetrics().density;
		// This is 320x50 dp in pixels, e.g. 960x150 at density 3.0.
		container.addView(adView, new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
		adView.loadAd(new AdRequest(new AdRequest.Builder(8)));
		return adView;
	}
}
