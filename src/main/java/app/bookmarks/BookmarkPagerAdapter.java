/*
 * Pages the bookmark tabs. Position 0 yields the owner's markers fragment and position 1 its
 * favorites fragment, both created lazily and cached on the owning BookmarkTabsFragment.
 * destroyItem gathers detaches into one pending transaction, and finishUpdate commits that
 * transaction at the end of a batch of pager changes. The committing flag keeps a re-entrant
 * finishUpdate from committing a second time.
 */
package app.bookmarks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import pager.BasePagerAdapter;

public final class BookmarkPagerAdapter extends BasePagerAdapter {
	/**
	 * The pending transaction: created on first need in destroyItem and reset to null by
	 * finishUpdate.
	 */
	public FragmentTransaction transaction;
	public boolean committing;
	public Fragment currentFragment;
	public final FragmentManager fragmentManager;
	public final BookmarkTabsFragment owner;

	public BookmarkPagerAdapter(BookmarkTabsFragment bookmarkTabsFragment, FragmentManager fm) {
		this.transaction = null;
		this.currentFragment = null;
		this.owner = bookmarkTabsFragment;
		this.fragmentManager = fm;
	}

	@Override
	public final void destroyItem(Object object) {
		Fragment fragment = (Fragment) object;
		if (this.transaction == null) {
			FragmentManager fm = this.fragmentManager;
			this.transaction = fm.beginTransaction();
		}
		this.transaction.detach(fragment);
		// Cleared so that currentFragment never refers to a fragment that has just been detached.
		if (fragment.equals(this.currentFragment)) {
			this.currentFragment = null;
		}
	}

	@Override
	public final void finishUpdate() {
		FragmentTransaction pendingTransaction = this.transaction;
		if (pendingTransaction != null) {
			// A call arriving while a commit is under way skips the commit and only drops the
			// reference. The finally block resets the flag even if the commit throws.
			if (!this.committing) {
				try {
					this.committing = true;
					// Commits synchronously and does not fail if the host state was already saved.
					pendingTransaction.commitNowAllowingStateLoss();
				} finally {
					this.committing = false;
				}
			}
			this.transaction = null;
		}
	}

	@Override
	public final void checkViewId(ViewPager viewPager) {
		// Throws when the pager has no id (View.NO_ID), so a pager built without an id fails
		// immediately here.
		if (viewPager.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	public final BookmarkListFragment getFragment(int i) {
		if (i == 0) {
			return BookmarkTabsFragment.getMarkersFragment(this.owner);
		}
		// Any position other than 0 or 1 gives null. TabPageChangeSync calls getPageType on the
		// result, so only two tabs are supported.
		if (i != 1) {
			return null;
		}
		BookmarkTabsFragment bookmarkTabsFragment = this.owner;
		FavoritesFragment favoritesFragment;
		// Locks on the owner, as getMarkersFragment does, so each cached field receives at most
		// one instance even under concurrent calls.
		synchronized (bookmarkTabsFragment) {
			if (bookmarkTabsFragment.favoritesFragment == null) {
				bookmarkTabsFragment.favoritesFragment = new FavoritesFragment();
			}
			favoritesFragment = bookmarkTabsFragment.favoritesFragment;
		}
		return favoritesFragment;
	}
}
