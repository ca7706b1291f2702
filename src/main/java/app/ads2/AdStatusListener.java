package app.ads2;

/**
 * Told when an ad unit's status changes: onAdReady when it becomes ready (3), onAdNotReady when it
 * stops being ready (2); adType is the unit's kind (4 rewarded).
 */
public interface AdStatusListener {
	/**
	 * location is the unit's placement, "default" for an AdUnit.
	 */
	void onAdNotReady(String location, int adType);

	void onAdReady(String location, int adType);
}
