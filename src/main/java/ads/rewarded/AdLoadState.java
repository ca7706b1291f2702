/*
 * Four load phases of an ad: none, loading, loaded, or failed to load.
 */
package ads.rewarded;

public enum AdLoadState {
    None,
    Loading,
    Loaded,
    FailedToLoad
}
