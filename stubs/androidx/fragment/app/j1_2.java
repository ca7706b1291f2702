// Stand-in for the Google Mobile Ads SDK's background branch of AppOpenAd.load (R8 merged it under this name; the SDK is
// not served by any registry here): runs the load on the SDK's executor.
package androidx.fragment.app;

import android.content.Context;

import com.google.android.gms.internal.ads.pa;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public final class j1_2 implements Runnable {
	private final Context context;
	private final String adUnitId;
	private final AdRequest request;
	private final int orientation;
	private final AdLoadCallback callback;

	public j1_2(Context context, String adUnitId, AdRequest request, int orientation, AdLoadCallback callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.request = request;
		this.orientation = orientation;
		this.callback = callback;
	}

	@Override
	public final void run() {
		new pa(context, adUnitId, request.networkExtras, orientation, callback).a();
	}
}
