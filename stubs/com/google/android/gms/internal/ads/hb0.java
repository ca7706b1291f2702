// Stand-in for the Google Mobile Ads SDK's RewardItem implementation (not served by any registry here): n = the remote
// reward item holding the amount.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class hb0 extends RewardItem {
	public final on n;

	public hb0(on n) {
		this.n = n;
	}
}
