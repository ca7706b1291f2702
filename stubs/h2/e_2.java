// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served by any registry here):
// a = width, b = height (dp), d = full width; n = INVALID, i = BANNER, j = FULL_BANNER, k = LARGE_BANNER, l = LEADERBOARD.
package h2;

public final class e_2 {
	public static final e_2 n = new e_2(0, 0);
	public static final e_2 i = new e_2(320, 50);
	public static final e_2 j = new e_2(468, 60);
	public static final e_2 k = new e_2(320, 100);
	public static final e_2 l = new e_2(728, 90);

	public final int a;
	public final int b;
	public boolean d;

	public e_2(int width, int height) {
		a = width;
		b = height;
	}
}
