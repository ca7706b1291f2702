/*
 * Callback receiving a TransitionResult together with a boolean flag.
 */
package transitions;

public interface TransitionResultListener {

	void applyTransitionResult(TransitionResult result, boolean isCampaignCheck);
}
