package state;

/**
 * Instance kept by the main activity; mode is the value it was built with.
 */
public final class StateHolder {

	/**
	 * Set once in the constructor; nothing else is held.
	 */
	public final int mode;

	public StateHolder(int mode) {
		this.mode = mode;
	}
}
