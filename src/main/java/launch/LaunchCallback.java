package launch;

/**
 * An activity that waits for the app-open ad before it moves on (IntroActivity):
 * AppOpenAdManager follows it and tells it when to continue.
 */
public interface LaunchCallback {
	/**
	 * Called to move on to the next screen after the given delay.
	 */
	void scheduleNextScreen(long delay);
}
