// Stand-in for the Google Mobile Ads SDK's executors (not served by any registry here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class up {
	public static final Executor a = Executors.newSingleThreadExecutor();
	public static final Executor b = Executors.newCachedThreadPool();
}
