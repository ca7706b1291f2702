package hosting;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

/**
 * Link from the book list to its activity: chapter taps open the chapter screen on target, the
 * bookmark button opens the bookmark tabs.
 */
public final class HostHolder {

	public final MainFragmentActivity target;

	public HostHolder(MainFragmentActivity target) {
		this.target = target;
	}

	public final void openBookmarkTabs() {
		// The tabs fragment is first obtained from the activity, then shown on that same activity.
		target.showScreen(target.ensureBookmarkTabsFragment(null));
	}
}
