/*
 * Watches the activity's fragment lifecycle to keep its screen references current. When a
 * BaseFragment is created, its page type picks which of the activity's four fragment fields to
 * fill, and the field is filled only while it is still empty. When a BaseFragment starts, it
 * becomes the activity's current screen and updates the window title and options menu. All other
 * callbacks are empty.
 */
package app.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

public final class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {

    public final MainFragmentActivity activity;

    public FragmentLifecycleListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The remaining callbacks are empty overrides.
     */
    @Override
    public final void onFragmentPreAttached(FragmentManager fm,
                                            Fragment f, Context context) {
    }

    @Override
    public final void onFragmentAttached(FragmentManager fm,
                                         Fragment f, Context context) {
    }

    @Override
    public final void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public final void onFragmentCreated(FragmentManager fm,
                                        Fragment f, Bundle savedInstanceState) {

        // init corresponding holder field
        synchronized (activity) {
            // Runs under the activity's lock, as BookItemClickListener does around
            // ensureChapterFragment, so registration and lookup do not interleave.
            if (f instanceof BaseFragment) {
                BaseFragment sf = (BaseFragment) f;
                // Page types 1 to 4 map to BookListFragment, ChapterFragment, SearchFragment and
                // BookmarkTabsFragment; a field that is already set is left alone, and any other
                // type is ignored.
                if ((sf.getPageType() == 1)
                        && (activity.mainFragment == null)) {
                    activity.ensureMainFragment((BookListFragment) sf);
                } else if ((sf.getPageType() == 2)
                        && (activity.chapterFragment == null)) {
                    activity.ensureChapterFragment((ChapterFragment) sf);
                } else if ((sf.getPageType() == 3)
                        && (activity.searchFragment == null)) {
                    activity.ensureSearchFragment((SearchFragment) sf);
                } else if ((sf.getPageType() == 4)
                        && (activity.bookmarkTabsFragment == null)) {
                    activity.ensureBookmarkTabsFragment((BookmarkTabsFragment) sf);
                }
            }
        }
    }

    @Override
    public final void onFragmentActivityCreated(FragmentManager fm,
                                                Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fm,
                                            Fragment f, View v, Bundle savedInstanceState) {
    }

    @Override
    public final void onFragmentStarted(FragmentManager fm,
                                        Fragment f) {
        if (f instanceof BaseFragment) {
            BaseFragment sf = (BaseFragment) f;
            // Hooked on start rather than resume, so the title and menu switch once the new screen
            // becomes visible.
            activity.currentScreen = sf;
            activity.setTitle(sf.getTitle());
            // Asks for the options menu to be rebuilt so it can reflect the new current screen.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm,
                                        Fragment f) {
    }

    @Override
    public final void onFragmentPaused(FragmentManager fm,
                                       Fragment f) {
    }

    @Override
    public final void onFragmentStopped(FragmentManager fm,
                                        Fragment f) {
    }

    @Override
    public final void onFragmentSaveInstanceState(FragmentManager fm,
                                                  Fragment f, Bundle outState) {
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fm,
                                              Fragment f) {
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fm,
                                          Fragment f) {
    }

    @Override
    public final void onFragmentDetached(FragmentManager fm,
                                         Fragment f) {
    }

}
