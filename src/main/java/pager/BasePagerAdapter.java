package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose pages are fragments, as androidx's FragmentPagerAdapter: the pages and their count
 * come from getFragment(int), which gives null past the last page. Subclasses remove pages in
 * destroyItem(Object), commit in finishUpdate() and check the pager in checkViewId.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	public abstract Fragment getFragment(int position);

	public abstract void destroyItem(Object object);

	public abstract void finishUpdate();

	public abstract void checkViewId(ViewPager viewPager);

	@Override
	public int getCount() {
		int count = 0;
		// Pages are asked for until one is null, so three pages mean four getFragment calls on
		// every count.
		while (getFragment(count) != null) {
			count++;
		}
		return count;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		checkViewId((ViewPager) container);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pages are children of the fragment that shows the pager; a page kept by the
		// manager (detached, or restored after a restart) is shown again under its tag.
		FragmentManager fm = FragmentManager.findFragment(container).getChildFragmentManager();
		// This is the same tag form as FragmentPagerAdapter, e.g. "android:switcher:7:2" for page
		// 2 of a pager with id 7; the pager's id must stay the same for a kept page to be found.
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			// commitNowAllowingStateLoss runs at once, so the page is in place before the pager
			// uses it, even after the state was saved.
			fm.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
		} else {
			fragment = getFragment(position);
			fm.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem(object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		finishUpdate();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches a view only once its fragment has created that view.
		return ((Fragment) object).getView() == view;
	}
}
