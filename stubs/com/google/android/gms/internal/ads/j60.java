// Stand-in for the Google Mobile Ads SDK's start callback (not served by any registry here): mode 1 marks the SDK as
// started and tells the listeners waiting for it.
package com.google.android.gms.internal.ads;

import adclient.AdsInitializer;

public final class j60 implements Runnable {
	private final AdsInitializer initializer;

	public j60(AdsInitializer initializer, int mode) {
		this.initializer = initializer;
	}

	@Override
	public final void run() {
		synchronized (initializer.lock) {
			initializer.initializing = false;
			initializer.initialized = true;
		}
		initializer.reportStatus();
	}
}
