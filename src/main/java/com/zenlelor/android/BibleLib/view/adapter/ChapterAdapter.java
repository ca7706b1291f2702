/*
 * Lists chapters as plain Integer values; SimpleListAdapter recycles the rows, and this subclass
 * only creates a ListItemChapterWrapper for each new row.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemChapterWrapper;

import java.util.List;

public class ChapterAdapter extends SimpleListAdapter<Integer>
{
	public ChapterAdapter(Context _context, List<Integer> list)
	{
		super(_context, list);
	}
	
	public BaseWrapper<Integer> getItemWrapper()
	{
		return new ListItemChapterWrapper(inflater);
	}
}
