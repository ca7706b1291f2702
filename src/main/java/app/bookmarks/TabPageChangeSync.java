/*
 * Moves the bookmark pager to the tapped tab and logs the page name of the fragment at that
 * position. Unselecting and reselecting do nothing.
 */
package app.bookmarks;

import androidx.viewpager.widget.ViewPager;

import app.AppServices;
import com.google.android.material.tabs.TabLayout;

import enums.EnumNames;

public final class TabPageChangeSync implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;
    public final BookmarkPagerAdapter pagerAdapter;

    public TabPageChangeSync(ViewPager viewPager, BookmarkPagerAdapter bookmarkPagerAdapter) {
        this.pager = viewPager;
        this.pagerAdapter = bookmarkPagerAdapter;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.getPosition());
        // getFragment returns null for any position other than 0 or 1, so this listener supports
        // exactly those two tabs.
        AppServices.getInstance().analytics.logParam(EnumNames.pageName(this.pagerAdapter.getFragment(tab.getPosition()).getPageType()), "screen_open", "screen_name");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
