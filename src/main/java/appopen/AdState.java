package appopen;

/**
 * The app-open ad's states as AppOpenAdManager reports them to the waiting activity: Loaded (0)
 * shows the ad; FailedToLoad (1), Dismissed (4) and FailedToShow (5) let the activity continue;
 * NotReady (a load starts) and IsShowing keep it waiting.
 */
public enum AdState {
	Loaded,
	FailedToLoad,
	NotReady,
	IsShowing,
	Dismissed,
	FailedToShow
}
