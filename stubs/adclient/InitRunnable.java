// Stand-in for the Google Mobile Ads SDK's background start (not served by any registry here): mode 0 runs on the
// SDK's background executor, mode 1 on its other executor; both start the SDK there.
package adclient;

import android.content.Context;

public final class InitRunnable implements Runnable {
	private final AdsInitializer initializer;
	private final Context context;

	public InitRunnable(AdsInitializer initializer, Context context, int mode) {
		this.initializer = initializer;
		this.context = context;
	}

	@Override
	public final void run() {
		initializer.initializeOnCallingThread(context);
	}
}
