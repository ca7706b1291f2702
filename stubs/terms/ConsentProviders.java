// Stand-in for the predefined networks of the consent dialog library (not served by any registry here).
package terms;

import gdpr.ConsentProvider;

public final class ConsentProviders {
	public static ConsentProvider ads;
	public static ConsentProvider analytics;
	public static ConsentProvider firebase;
}
