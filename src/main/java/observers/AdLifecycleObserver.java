package observers;

/**
 * An ad manager that follows its activity: the activity's onPause, onResume and onDestroy reach
 * every observer registered for it in lifecycle.AdLifecycleRegistry.
 */
public interface AdLifecycleObserver {
	/**
	 * The activity hands over onResume unless the registry's skipNextResume lets that resume pass.
	 */
	void onPause();

	void onResume();

	void onDestroy();
}
