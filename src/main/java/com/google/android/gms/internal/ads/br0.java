package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import adevents.ConnectivityObserver;

import java.util.ArrayList;

/**
 * The app's connectivity monitor (held in da0.o, not an SDK class): a is true while the device is
 * online; the banner, the consent request, the interstitials and the session report wait on it.
 * The observers in b hear every change.
 */
public final class br0 extends BroadcastReceiver {
	public volatile boolean a;
	public final ArrayList b = new ArrayList();

	// mode 1 (the only one): watch the connectivity of the application context set up in da0
	public br0(int mode) {
		Context context = da0.b().m;
		a = isOnline(context);
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean online = isOnline(context);
		if (online == a) {
			return;
		}
		a = online;
		Object[] observers;
		synchronized (b) {
			observers = b.toArray();
		}
		for (Object observer : observers) {
			((ConnectivityObserver) observer).updateConnectivityStatus(online);
		}
	}
}
