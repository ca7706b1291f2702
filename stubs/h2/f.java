// Stand-in for com.google.android.gms.ads.AdView / BaseAdView of the Google Mobile Ads SDK (not served by any registry
// here): a plain box with the word "Ad"; a(AdRequest) = loadAd answers after LOAD_MS from MobileAds.fill (filled:
// onAdLoaded, else onAdFailedToLoad with code 3). Nothing is fetched.
package h2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import n2.q1;

public class f extends TextView {
	// how long a stand-in takes to answer a load
	public static final long LOAD_MS = 1000;

	public String adUnitId;
	public e_2 adSize;
	public a_2 listener;
	public n responseInfo;

	public f(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void setAdSize(e_2 adSize) {
		this.adSize = adSize;
	}

	public final void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	public final n getResponseInfo() {
		return responseInfo;
	}

	// loadAd(AdRequest)
	public final void a(i2.b_2 request) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (listener == null) {
				return;
			}
			if (MobileAds.fill) {
				responseInfo = new n(new q1(q1.ADMOB_ADAPTER));
				listener.e();
			} else {
				responseInfo = null;
				listener.b(new i_2(i_2.NO_FILL));
			}
		}, LOAD_MS);
	}

	public void destroy() {
		listener = null;
	}
}
