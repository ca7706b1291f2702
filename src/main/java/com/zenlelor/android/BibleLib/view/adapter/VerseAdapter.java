/*
 * Lists Verse models through SimpleListAdapter's row recycling, creating a ListItemVerseWrapper,
 * whose theme Settings refreshes, for each new row.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemVerseWrapper;

import java.util.List;

public class VerseAdapter extends SimpleListAdapter<Verse>
{
	public VerseAdapter(Context _context, List<Verse> list)
	{
		super(_context, list);
	}
	
	public BaseWrapper<Verse> getItemWrapper()
	{
		return new ListItemVerseWrapper(inflater);
	}
}
