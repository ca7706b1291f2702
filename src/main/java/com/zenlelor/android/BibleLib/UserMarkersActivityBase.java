/*
 * Feeds the shared list screen with every bookmark, since book and chapter 0 match all rows, using
 * the marker adapter type and bookmark context menu.
 */
package com.zenlelor.android.BibleLib;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.view.adapter.UserBookmarksAdapter;

import java.util.List;

public class UserMarkersActivityBase extends UserBookmarkListActivity {

	@Override
	protected List<Bookmark> getList()
	{
		return Settings.getDB().getBookmarkList(0, 0);
	}

	@Override
	protected int getAdapterType()
	{
		return UserBookmarksAdapter.ADAPTER_MARKER;
	}

	@Override
	protected int getListMenuId()
	{
		return R.menu.markers_list_menu;
	}

}
