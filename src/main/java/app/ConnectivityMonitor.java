package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import adevents.ConnectivityObserver;

import java.util.ArrayList;

/**
 * The app's connectivity monitor (AppServices.connectivity): online is true while the device is
 * online; the banner, the consent request, the interstitials and the session report wait on it.
 * The observers hear every change.
 */
public final class ConnectivityMonitor extends BroadcastReceiver {
	public volatile boolean online;
	public final ArrayList observers = new ArrayList();

	// mode 1 (the only one): watch the connectivity of the application context set up in AppServices
	public ConnectivityMonitor(int mode) {
		// AppServices.context must be set before this is built.
		Context context = AppServices.getInstance().context;
		// The state is read once here, so observers start from the real state before any broadcast
		// arrives.
		online = isOnline(context);
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// an observer whose activity is destroyed hears no more changes
	public final void removeObserver(Object observer) {
		synchronized (observers) {
			observers.remove(observer);
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean online = isOnline(context);
		// Broadcasts that do not change the state are dropped.
		if (online == this.online) {
			return;
		}
		this.online = online;
		Object[] current;
		synchronized (observers) {
			// Observers are copied under the lock and called outside it, so one may add or remove
			// observers while it is being told.
			current = observers.toArray();
		}
		for (Object observer : current) {
			((ConnectivityObserver) observer).updateConnectivityStatus(online);
		}
	}
}
