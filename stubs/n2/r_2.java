// Stand-in for the Google Mobile Ads SDK's client flag reader (not served by any registry here): a flag answers its value.
package n2;

import com.google.android.gms.internal.ads.fd;

public final class r_2 {
	public static final r_2 d = new r_2();

	public final Flags c = new Flags();

	public static final class Flags {
		public final Object a(fd flag) {
			return flag.value;
		}
	}
}
