// Stand-in for the consent state of the consent dialog library (not served by any registry here): the status with the
// scope (1 = not known where it was given), the time it was given and the version of the consent form.
package privacy;

import consent.ConsentInfo;

public class ConsentState extends ConsentInfo {
	public int scope = 1;
	public long timestamp = -1L;
	public int version = -1;
}
