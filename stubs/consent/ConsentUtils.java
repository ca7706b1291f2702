// Stand-in for the consent helpers of the consent dialog library (not served by any registry here).
package consent;

public final class ConsentUtils {
	// personalised ads are allowed by statuses 4 and 5
	public static boolean isPersonalized(int status) {
		return status == 4 || status == 5;
	}
}
