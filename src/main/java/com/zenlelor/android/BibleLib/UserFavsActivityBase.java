/*
 * Feeds the shared list screen with every favourite, since book and chapter 0 match all rows,
 * using the favourite adapter type and favourite context menu.
 */
package com.zenlelor.android.BibleLib;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.view.adapter.UserBookmarksAdapter;

import java.util.List;

public class UserFavsActivityBase extends UserBookmarkListActivity
{
	@Override
	protected List<Bookmark> getList()
	{
		return Settings.getDB().getFavoriteList(0, 0);
	}

	@Override
	protected int getAdapterType()
	{
		return UserBookmarksAdapter.ADAPTER_FAV;
	}

	@Override
	protected int getListMenuId()
	{
		return R.menu.fav_list_menu;
	}

}
