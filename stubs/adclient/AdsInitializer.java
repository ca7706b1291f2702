// Stand-in for the Google Mobile Ads SDK's settings manager behind MobileAds.initialize (not served by any registry
// here): starts the SDK once per process, tells the waiting listeners and keeps the request configuration.
package adclient;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class AdsInitializer {
	private static AdsInitializer instance;

	public final Object lock = new Object();
	public final Object settingsLock = new Object();
	public boolean initializing;
	public boolean initialized;
	public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
	public SettingsService service;
	public RequestConfiguration requestSettings = new RequestConfiguration(-1, null, new ArrayList());

	public static synchronized AdsInitializer getInstance() {
		if (instance == null) {
			instance = new AdsInitializer();
		}
		return instance;
	}

	public final void bindService(Context context) {
		if (service == null) {
			service = new SettingsService();
		}
	}

	// the stand-in fetches nothing and starts no adapters: the SDK is ready at once
	public final void initializeOnCallingThread(Context context) {
		service.initCallback.run();
	}

	// tells the listeners waiting for the start, each once
	public final void reportStatus() {
		ArrayList<OnInitializationCompleteListener> waiting;
		synchronized (lock) {
			waiting = new ArrayList<>(listeners);
			listeners.clear();
		}
		InitializationStatus status = new InitializationStatus();
		for (OnInitializationCompleteListener listener : waiting) {
			listener.onInitializationComplete(status);
		}
	}
}
