/*
 * Lists Book models, leaving all row handling to SimpleListAdapter and supplying only a
 * ListItemBookWrapper, built with the shared inflater, for each new row.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemBookWrapper;

import java.util.List;

public class BookAdapter extends SimpleListAdapter<Book>
{
	public BookAdapter(Context _context, List<Book> list)
	{
		super(_context, list);
	}
	
	public BaseWrapper<Book> getItemWrapper()
	{
		return new ListItemBookWrapper(inflater);
	}
}
