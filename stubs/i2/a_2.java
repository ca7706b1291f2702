// Stand-in for com.google.android.gms.ads.AdRequest.Builder of the Google Mobile Ads SDK (not served by any registry
// here); mode 8 is the builder of an AdRequest.
package i2;

public final class a_2 extends d6.c_2 {
	public a_2(int mode) {
	}
}
