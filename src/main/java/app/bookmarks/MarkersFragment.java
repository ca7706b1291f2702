/*
 * Bookmarks tab: reads bookmark rows from the store, turns each cursor row into a Reference, and
 * shows them with adapter style 1 and the markers menu.
 */
package app.bookmarks;

import android.database.Cursor;

import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;

import bible.data.Reference;
import settings.AppSettings;

public class MarkersFragment extends BookmarkListFragment {
    @Override
    public final int getPageType() {
        return 5;
    }

    @Override
    public final int getAdapterStyle() {
        return 1;
    }

    @Override
    public final ArrayList loadBookmarks() {
        // Same store query as FavoritesFragment except for the "b" argument in place of "f".
        Cursor query = AppSettings.bookmarkStore.getBmkFavCursor("b", 0, 0);
        ArrayList arrayList = new ArrayList();
        // A null cursor gives an empty list; when rows exist, each one is read before the cursor
        // is closed.
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    // Same column mapping as the favorites list, except that the fifth argument is
                    // read from column 2 instead of being fixed at 0.
                    arrayList.add(new Reference(query.getInt(3), query.getInt(4), query.getInt(0), query.getString(5), query.getInt(2), query.getString(1)));
                } while (query.moveToNext());
            }
            query.close();
        }
        return arrayList;
    }

    @Override
    public final int getMenuResId() {
        return R.menu.markers_list_menu;
    }
}
