// Stand-in for a Firebase Analytics measurement call (not served by any registry here): mode 1 logs an event with its
// parameters (value is a Bundle), mode 2 sets a user property (value is a String).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class y0 implements Runnable {
	private final f1_2 client;
	private final String name;
	private final Object value;
	private final int mode;

	public y0(f1_2 client, String origin, String name, Object value, boolean fromApp, int mode) {
		this.client = client;
		this.name = name;
		this.value = value;
		this.mode = mode;
	}

	@Override
	public final void run() {
		if (mode == 1) {
			client.logEvent(name, (Bundle) value);
		} else {
			client.setUserProperty(name, (String) value);
		}
	}
}
