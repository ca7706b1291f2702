package ads.rewarded;

/**
 * Per-unit state; AdStateManager creates it with both statuses at 1, not enabled.
 */
public final class AdState {
    public int status;
    public boolean enabled;
    public int reportedStatus;
}
