// Stand-in for the Google Mobile Ads SDK's flag reader (not served by any registry here): a flag answers its value.
package adclient;

import com.google.android.gms.internal.ads.fd;

public final class ClientFlags {
	public static final ClientFlags instance = new ClientFlags();

	public final Reader reader = new Reader();

	public static final class Reader {
		public final Object read(fd flag) {
			return flag.value;
		}
	}
}
