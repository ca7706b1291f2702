package app.ads2;

/**
 * Per-unit record; AdStatusTracker creates it with both statuses at 1.
 */
public final class AdUnitState {
    public int status;         // current ad status

    public int reportedStatus;     // last status reported to the listener
    public boolean enabled;
}
