// Stand-in for the Google Mobile Ads SDK's RewardedAd implementation (not served by any registry here): a = the remote
// ad (e() = its response info), c.m = the FullScreenContentCallback (setFullScreenContentCallback). Showing reports
// showed, a reward of 1 and dismissed, in turn on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import n2.q1;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ao extends RewardedAd {
	public static final class Remote {
		public final q1 e() throws RemoteException {
			return new q1(q1.ADMOB_ADAPTER);
		}
	}

	public static final class Holder {
		public FullScreenContentCallback m;
	}

	public final Remote a = new Remote();
	public final Holder c = new Holder();

	@Override
	public final void show(Activity activity, final OnUserEarnedRewardListener listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			if (c.m != null) {
				c.m.onAdShowedFullScreenContent();
			}
		});
		handler.post(() -> listener.onUserEarnedReward(new hb0(new on(1))));
		handler.post(() -> {
			if (c.m != null) {
				c.m.onAdDismissedFullScreenContent();
			}
		});
	}
}
