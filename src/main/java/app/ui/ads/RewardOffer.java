package app.ui.ads;

/**
 * Mode 10: the reward offer of the main screen; owner is the activity, elapsedMs the ms since the
 * last ad when it was offered.
 */
public final class RewardOffer {
	public final Object owner;
	public final long elapsedMs;
	public final int mode;

	public RewardOffer(Object owner, long elapsedMs, int mode) {
		this.owner = owner;
		// elapsedMs is fixed when the offer is made and never changes afterwards.
		this.elapsedMs = elapsedMs;
		this.mode = mode;
	}
}
