package com.google.android.gms.internal.ads;

import app.ads.AdManager;
import app.ads.BannerAd;

/**
 * A merged runnable of the app (not an SDK class); mode 26: the banner manager shows the banner
 * that has just loaded, on the UI thread.
 */
public final class s90 implements Runnable {
	public final Object a;
	public final Object b;
	public final int mode;
	public final boolean c;

	public s90(Object a, Object b, int mode, boolean c) {
		this.a = a;
		this.b = b;
		this.mode = mode;
		this.c = c;
	}

	@Override
	public final void run() {
		if (mode == 26) {
			((AdManager) a).showAd((BannerAd) b);
		}
	}
}
