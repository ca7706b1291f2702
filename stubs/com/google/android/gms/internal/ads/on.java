// Stand-in for the Google Mobile Ads SDK's remote reward item (not served by any registry here): a() = getAmount().
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class on {
	public final int amount;

	public on(int amount) {
		this.amount = amount;
	}

	public final int a() throws RemoteException {
		return amount;
	}
}
