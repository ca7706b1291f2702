package appopen;

/**
 * The app-open ad's states as AppOpenAdManager reports them to the waiting activity: Loaded
 * shows the ad; FailedToLoad, Dismissed and FailedToShow let the activity continue;
 * NotReady (a load starts) and IsShowing keep it waiting.
 */
public enum AdState {
	Loaded,
	FailedToLoad,
	/**
	 * NotReady means a load has just started, so the activity keeps waiting.
	 */
	NotReady,
	IsShowing,
	Dismissed,
	FailedToShow
}
