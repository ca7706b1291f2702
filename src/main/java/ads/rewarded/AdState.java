package ads.rewarded;

/**
 * Per-unit state; AdStateManager creates it with both states at 1 and no reward.
 */
public final class AdState {
    public int displayState;
    public boolean rewardGranted;
    public int shownState;
}
