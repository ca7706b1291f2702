package adevents;

/**
 * An ad manager that follows the connectivity (registered in ConnectivityMonitor.observers): told each change.
 */
public interface ConnectivityObserver {
	/**
	 * Called only when the online state flips, never for a repeat of the same state.
	 */
	void updateConnectivityStatus(boolean isConnected);
}
