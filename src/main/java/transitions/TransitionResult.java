package transitions;

/**
 * Result handed to a TransitionResultListener; action is the stored result code.
 */
public final class TransitionResult {

	/**
	 * Public and mutable; the listener sees whatever value was last stored.
	 */
	public int action;
}
