// Stand-in for the Google Mobile Ads SDK's remote settings manager (not served by any registry here): keeps what the
// start hands it; the calls declare RemoteException as the remote interface does.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.j60;
import com.google.android.gms.internal.ads.kj;

public final class SettingsService {
	public j60 initCallback;
	public kj adapterSource;
	public RequestSettingsParcel requestSettings;

	public final void setInitCallback(j60 callback) throws RemoteException {
		initCallback = callback;
	}

	public final void setAdapterSource(kj source) throws RemoteException {
		adapterSource = source;
	}

	public final void setRequestSettings(RequestSettingsParcel settings) throws RemoteException {
		requestSettings = settings;
	}
}
