// Stand-in for the consent dialog library's consent manager (not served by any registry here): keeps the consent state
// in the preferences the app sets up (the file App names) and asks for it in a plain dialog.
package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import gdpr.ConsentOptions;
import gdpr.ConsentProvider;

import privacy.ConsentState;

public final class ConsentManager {

	// told when the user answers the dialog
	public interface Listener {
		void onConsentChanged(ConsentState state);
	}

	private static ConsentManager instance;

	public Context context;
	public SharedPreferences preferences;
	public ConsentOptions options = new ConsentOptions();
	public Listener listener;

	public static synchronized ConsentManager getInstance() {
		if (instance == null) {
			instance = new ConsentManager();
		}
		return instance;
	}

	// the stored state; status 1 (not decided) while nothing is stored
	public final ConsentState getConsentState() {
		ConsentState state = new ConsentState();
		if (preferences != null) {
			state.status = preferences.getInt("consent_status", 1);
			state.scope = preferences.getInt("consent_scope", 1);
			state.timestamp = preferences.getLong("consent_timestamp", -1L);
			state.version = preferences.getInt("consent_version", -1);
		}
		return state;
	}

	public final void update(ConsentState state) {
		preferences.edit()
				.putInt("consent_status", state.status)
				.putInt("consent_scope", state.scope)
				.putLong("consent_timestamp", state.timestamp)
				.putInt("consent_version", state.version)
				.apply();
	}

	// asks unless a status is decided (or forceShow is set), after options.firstDelay ms
	public final void requestConsent(final Activity activity) {
		if (getConsentState().status != 1 && !options.forceShow) {
			return;
		}
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				show(activity);
			}
		}, options.firstDelay);
	}

	private void show(Activity activity) {
		StringBuilder message = new StringBuilder("This app and its partners use data to show ads and to measure use:\n");
		for (ConsentProvider provider : options.providers) {
			message.append("\n").append(provider.type).append(provider.name.isEmpty() ? "" : ": " + provider.name)
					.append(" (").append(provider.policyUrl).append(")");
		}
		message.append("\n\nMay the ads be chosen for you personally?");
		new AlertDialog.Builder(activity, options.theme)
				.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
				.setMessage(message)
				.setCancelable(options.cancelable)
				.setPositiveButton("Personalised ads", (dialog, which) -> answer(4))
				.setNegativeButton("Non-personalised ads", (dialog, which) -> answer(3))
				.show();
	}

	private void answer(int status) {
		ConsentState state = new ConsentState();
		state.status = status;
		state.timestamp = System.currentTimeMillis();
		state.version = options.version;
		update(state);
		if (listener != null) {
			listener.onConsentChanged(state);
		}
	}
}
