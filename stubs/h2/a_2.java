// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served by any registry here):
// e() = onAdLoaded, b(LoadAdError) = onAdFailedToLoad, i() = onAdOpened; the stand-in banner reports the two load events.
package h2;

public abstract class a_2 {
	public void e() {
	}

	public void b(i_2 error) {
	}

	public void i() {
	}
}
