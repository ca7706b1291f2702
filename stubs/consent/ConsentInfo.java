// Stand-in for the consent record of the consent dialog library (not served by any registry here): the stored status.
// 1 = not decided, 2 = no consent, 3 = non-personalised ads only, 4 = personalised ads, 5 = personalised (automatic).
package consent;

public class ConsentInfo {
	public int status = 1;
}
