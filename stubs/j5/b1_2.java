// Stand-in for a string helper the Google Mobile Ads SDK bundles (not served by any registry here): e(s) = nullToEmpty(s).
package j5;

public final class b1_2 {
	public static String e(String s) {
		return s == null ? "" : s;
	}
}
