// Stand-in for a Firebase Analytics measurement call (not served by any registry here): mode 0 switches collection on or off.
package com.google.android.gms.internal.measurement;

public final class t0_2 implements Runnable {
	private final f1_2 client;
	private final Boolean value;

	public t0_2(f1_2 client, Boolean value, int mode) {
		this.client = client;
		this.value = value;
	}

	@Override
	public final void run() {
		client.setEnabled(value);
	}
}
