// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of the Google Mobile Ads SDK (not served by any registry
// here): load(...) answers after h2.f.LOAD_MS from MobileAds.fill (filled: an ad, else a no-fill error, code 3);
// b(activity, listener) = show: the ad reports it was shown, grants its reward and reports it was dismissed.
package x2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ao;

import adload.AdLoadCallback;

public abstract class c_2 {
	// = com.google.android.gms.ads.OnUserEarnedRewardListener
	public interface OnUserEarnedRewardListener {
		void onUserEarnedReward(b_2 reward);
	}

	public abstract void b(Activity activity, OnUserEarnedRewardListener listener);

	public static void load(Context context, String adUnitId, i2.b_2 request, final AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (MobileAds.fill) {
				callback.onLoadSucceeded(new ao());
			} else {
				callback.onLoadFailed(new h2.i_2(h2.i_2.NO_FILL));
			}
		}, h2.f.LOAD_MS);
	}
}
