package app.bookmarks;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.da0;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.internal.ads.x9;

import enums.EnumNames;

/**
 * Moves the pager to a selected tab and logs a screen-open event for that page.
 */
public final class TabPageChangeSync implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;
    public final BookmarkPagerAdapter pagerAdapter;

    public TabPageChangeSync(ViewPager viewPager, BookmarkPagerAdapter bookmarkPagerAdapter) {
        this.pager = viewPager;
        this.pagerAdapter = bookmarkPagerAdapter;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and pager pages share indices: 0 bookmarks, 1 favourites.
        this.pager.setCurrentItem(tab.getPosition());
        ((x9) da0.b().q).g(EnumNames.pageName(this.pagerAdapter.getFragment(tab.getPosition()).getPageType()), "screen_open", "screen_name");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
