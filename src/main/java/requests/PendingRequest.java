package requests;

/**
 * A request the main screen still waits for (MainFragmentActivity.pendingRequest); AdsRunnable
 * mode 0 cancels it.
 */
public interface PendingRequest {
	/**
	 * Drops the request; the main screen stops waiting for it.
	 */
	void cancel();
}
