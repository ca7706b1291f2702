/*
 * Favorites tab: reads the favorite rows from the bookmark store, turns each cursor row into a
 * Reference, and shows them with adapter style 2 and the favorites menu.
 */
package app.bookmarks;

import android.database.Cursor;

import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;

import bible.data.Reference;
import settings.AppSettings;

public class FavoritesFragment extends BookmarkListFragment {
    @Override
    public final int getPageType() {
        return 6;
    }

    @Override
    public final int getAdapterStyle() {
        return 2;
    }

    @Override
    public final ArrayList loadBookmarks() {
        // Same store query as MarkersFragment except for the "f" argument in place of "b".
        Cursor query = AppSettings.bookmarkStore.getBmkFavCursor("f", 0, 0);
        ArrayList arrayList = new ArrayList();
        // A null cursor gives an empty list; otherwise every row is read and the cursor is closed.
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    // Columns 3, 4, 0, 5 and 1 feed the Reference. The fifth argument is fixed at
                    // 0, where MarkersFragment reads column 2.
                    arrayList.add(new Reference(query.getInt(3), query.getInt(4), query.getInt(0), query.getString(5), 0, query.getString(1)));
                } while (query.moveToNext());
            }
            query.close();
        }
        return arrayList;
    }

    @Override
    public final int getMenuResId() {
        return R.menu.fav_list_menu;
    }
}
