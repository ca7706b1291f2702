// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (not served by any registry here):
// n = the error code (3 = no fill).
package h2;

public class i_2 {
	public static final int NO_FILL = 3;

	public final int n;

	public i_2(int code) {
		n = code;
	}
}
