package app.ads2;

/**
 * Told when an ad unit's status changes: onChapterStateChanged when it becomes ready (3),
 * onSearchStateChanged when it stops being ready (2); code is the unit's kind (4 rewarded).
 */
public interface AdStatusListener {
	void onSearchStateChanged(String stateId, int code);

	void onChapterStateChanged(String stateId, int code);
}
