package tasks;

/**
 * Completion callback of a task (the shape of the Play services tasks listener).
 */
public interface CancelListener {

	/**
	 * Takes no argument; a cancelled task has neither result nor exception.
	 */
	void onCanceled();
}
