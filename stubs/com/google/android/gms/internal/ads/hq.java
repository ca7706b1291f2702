// Stand-in for the Google Mobile Ads SDK's executors (not served by any registry here): a = its background executor.
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class hq {
	public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
}
