// Stand-in for the consent status names of the consent dialog library (not served by any registry here).
package gdpr;

public final class ConsentStates {
	// the form asks between personalised and non-personalised ads
	public static int defaultMode = 1;

	public static String describe(int status) {
		switch (status) {
			case 2: return "no_consent";
			case 3: return "non_personalized";
			case 4: return "personalized";
			case 5: return "automatic_personalized";
			default: return "unknown";
		}
	}
}
