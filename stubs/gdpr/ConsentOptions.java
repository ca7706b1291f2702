// Stand-in for the setup of the consent dialog library (not served by any registry here).
package gdpr;

import java.util.ArrayList;

public final class ConsentOptions {
	public boolean testMode;
	// ask even when a status is decided
	public boolean forceShow;
	public boolean cancelable = true;
	public int theme;
	public ArrayList publisherIds = new ArrayList();
	// ms before the dialog shows
	public int firstDelay;
	public int retryDelay;
	// stored with each answer
	public int version;
	public ConsentProvider[] providers = new ConsentProvider[0];
	public int mode;
}
