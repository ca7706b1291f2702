package app.bookmarks;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.x9;

import tabs.TabEntry;
import tabs.TabSelectedListener;
import util.AppUtils;

/**
 * Moves the pager to a selected tab and logs a screen-open event for that page.
 */
public final class TabPageChangeSync implements TabSelectedListener {
    public final ViewPager pager;
    public final BookmarkPagerAdapter pagerAdapter;

    public TabPageChangeSync(ViewPager viewPager, BookmarkPagerAdapter bookmarkPagerAdapter) {
        this.pager = viewPager;
        this.pagerAdapter = bookmarkPagerAdapter;
    }

    @Override
    public final void onTabSelected(TabEntry tab) {
        // Tab positions and pager pages share indices: 0 bookmarks, 1 favourites.
        this.pager.setCurrentItem(tab.position);
        ((x9) da0.b().q).g(AppUtils.screenName(this.pagerAdapter.getFragment(tab.position).getPageType()), "screen_open", "screen_name");
    }
}
