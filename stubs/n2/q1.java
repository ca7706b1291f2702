// Stand-in for the response info parcel of the Google Mobile Ads SDK (not served by any registry here): a = the class
// name of the adapter that answered the request (the stand-ins answer as the AdMob adapter).
package n2;

public final class q1 {
	public static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

	public final String a;

	public q1(String adapterClassName) {
		a = adapterClassName;
	}
}
