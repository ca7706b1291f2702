/*
 * Shows the bookmarks and favorites as two tabs: a ViewPager backed by BookmarkPagerAdapter, with
 * a TabLayout kept in step in both directions. Swiping the pager moves the tab through
 * TabLayoutOnPageChangeListener. Tapping a tab moves the pager through TabPageChangeSync, which
 * also logs the opened page. Both list fragments are held in fields here and created on first
 * request, so the pager reuses the same instances.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;

public class BookmarkTabsFragment extends BaseFragment {
    /**
     * Created lazily by getMarkersFragment under a lock on this object.
     */
    public MarkersFragment markersFragment = null;
    /**
     * Created lazily by BookmarkPagerAdapter.getFragment under the same lock on this object.
     */
    public FavoritesFragment favoritesFragment = null;

    public BookmarkTabsFragment() {
        super(R.layout.frg_user_bookmark_list);
    }

    /**
     * Static helper that synchronizes on the given owner. It returns the same MarkersFragment on
     * every call after the first.
     */
    public static MarkersFragment getMarkersFragment(BookmarkTabsFragment bookmarkTabsFragment) {
        MarkersFragment markersFragment;
        synchronized (bookmarkTabsFragment) {
            if (bookmarkTabsFragment.markersFragment == null) {
                bookmarkTabsFragment.markersFragment = new MarkersFragment();
            }
            markersFragment = bookmarkTabsFragment.markersFragment;
        }
        return markersFragment;
    }

    @Override
    public final String getTitle() {
        return requireContext().getResources().getString(R.string.app_name);
    }

    @Override
    public final int getPageType() {
        // Page-type code for this screen; the markers list reports 5, favorites 6 and search 3.
        return 4;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.frg_user_bookmark_list, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.rootView = view;
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than the activity.
        BookmarkPagerAdapter bookmarkPagerAdapter = new BookmarkPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(bookmarkPagerAdapter);
        // Two listeners are needed: one moves the tab when the page changes, the other moves the
        // page when a tab is picked.
        TabLayout.TabLayoutOnPageChangeListener tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabPageListener);
        TabPageChangeSync tabPageChangeSync = new TabPageChangeSync(viewPager, bookmarkPagerAdapter);
        tabLayout.addOnTabSelectedListener(tabPageChangeSync);
    }
}
