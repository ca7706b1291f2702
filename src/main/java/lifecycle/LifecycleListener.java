package lifecycle;

import observers.AdLifecycleObserver;

/**
 * The name the banner manager implements; the same observer the registry keeps.
 */
public interface LifecycleListener extends AdLifecycleObserver {
}
