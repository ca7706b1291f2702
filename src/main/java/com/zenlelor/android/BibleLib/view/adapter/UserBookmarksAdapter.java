/*
 * Lists bookmarks in one of two row styles, chosen when the adapter is built: ADAPTER_MARKER rows
 * use ListItemMarkerWrapper and ADAPTER_FAV rows use ListItemFavWrapper.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemFavWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemMarkerWrapper;

import java.util.List;

public class UserBookmarksAdapter extends SimpleListAdapter<Bookmark>
{
	public static final int ADAPTER_MARKER = 1;
	public static final int ADAPTER_FAV = 2;
	
	/**
	 * The constructor replaces this default with its adapterType argument.
	 */
	private int adapter_type = ADAPTER_MARKER;
	
	public UserBookmarksAdapter(Context _context, List<Bookmark> list, int adapterType)
	{
		super(_context, list);
		adapter_type = adapterType;
	}
	
	public BaseWrapper<Bookmark> getItemWrapper()
	{
		BaseWrapper<Bookmark> wrapper = null;
		
		// Any adapterType other than the two constants leaves wrapper null, and that null is
		// returned.
		switch(adapter_type)
		{
			case ADAPTER_MARKER:
				wrapper = new ListItemMarkerWrapper(inflater);
				break;
				
			case ADAPTER_FAV:
				wrapper = new ListItemFavWrapper(inflater);
				break;
		}
		
		return wrapper;
	}	
}
