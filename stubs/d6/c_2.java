// Stand-in for the Google Mobile Ads SDK's base ad request builder (not served by any registry here): k(Bundle) adds the
// AdMob network extras (as addNetworkExtrasBundle(AdMobAdapter.class, extras)).
package d6;

import android.os.Bundle;

public class c_2 {
	public final Bundle extras = new Bundle();

	public final c_2 k(Bundle networkExtras) {
		extras.putAll(networkExtras);
		return this;
	}
}
