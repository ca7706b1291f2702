package lifecycle;

import android.app.Activity;

import observers.AdLifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ad managers of each activity (held in AppServices.lifecycleRegistry); the activity hands its pause, resume and
 * destroy to them, and skipNextResume lets one resume pass without reaching them.
 */
public final class AdLifecycleRegistry {
	/**
	 * The map holds strong references to the activities that are used as keys.
	 */
	public final HashMap<Activity, List<AdLifecycleObserver>> observers = new HashMap<>();
	public boolean skipNextResume;

	/**
	 * Synchronized so that two registrations at once cannot create two lists for one activity.
	 */
	public final synchronized void register(Activity activity, AdLifecycleObserver observer) {
		List<AdLifecycleObserver> list = observers.get(activity);
		if (list == null) {
			list = new ArrayList<>();
			observers.put(activity, list);
		}
		// An observer is kept once per activity; registering it again changes nothing.
		if (!list.contains(observer)) {
			list.add(observer);
		}
	}
}
