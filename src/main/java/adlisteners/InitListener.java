package adlisteners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The app's listener for the start of the ads SDK (App.initialize): keeps the status the SDK
 * reports once it is ready (null until then).
 */
public final class InitListener implements OnInitializationCompleteListener {
	public static InitializationStatus status;

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		// Static, so it stays null until the SDK has finished starting; readers must allow for
		// that.
		status = initializationStatus;
	}
}
