package adevents;

/**
 * An ad manager that follows the connectivity (registered in br0.b): told each change.
 */
public interface ConnectivityObserver {
	void updateConnectivityStatus(boolean isConnected);
}
