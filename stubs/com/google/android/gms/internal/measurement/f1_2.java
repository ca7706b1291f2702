// Stand-in for the Firebase Analytics measurement client (com.google.android.gms.internal.measurement, not served by
// any registry here): runs the queued calls, keeps the events and user properties while collection is enabled, logs them.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class f1_2 {
	public boolean enabled = true;
	// each event as its name and parameters
	public final ArrayList<android.util.Pair<String, Bundle>> events = new ArrayList<>();
	public final LinkedHashMap<String, String> userProperties = new LinkedHashMap<>();

	// runs one queued call of the client
	public final synchronized void b(Runnable call) {
		call.run();
	}

	final void setEnabled(boolean value) {
		enabled = value;
		Log.i("FA", "Analytics collection " + (value ? "enabled" : "disabled"));
	}

	final void logEvent(String name, Bundle params) {
		if (!enabled) {
			return;
		}
		events.add(new android.util.Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
		Log.i("FA", "Logging event: " + name + ", " + params);
	}

	final void setUserProperty(String name, String value) {
		if (!enabled) {
			return;
		}
		userProperties.put(name, value);
		Log.i("FA", "Setting user property: " + name + " = " + value);
	}
}
