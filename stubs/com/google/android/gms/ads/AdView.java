// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served by any registry here): a plain
// box with the word "Ad"; loadAd answers after LOAD_MS from MobileAds.fill (filled: onAdLoaded, else onAdFailedToLoad
// with no fill). Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import n2.q1;

public class AdView extends TextView {
	// how long a stand-in takes to answer a load
	public static final long LOAD_MS = 1000;

	public String adUnitId;
	public AdSize adSize;
	public AdListener listener;
	public ResponseInfo responseInfo;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public final void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public final ResponseInfo getResponseInfo() {
		return responseInfo;
	}

	public final void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (listener == null) {
				return;
			}
			if (MobileAds.fill) {
				responseInfo = new ResponseInfo(new q1(q1.ADMOB_ADAPTER));
				listener.onAdLoaded();
			} else {
				responseInfo = null;
				listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
			}
		}, LOAD_MS);
	}

	public void destroy() {
		listener = null;
	}
}
