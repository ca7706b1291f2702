/*
 * Backs a list with a List of models, using a single row type and the row position as the item id.
 * Subclasses supply a wrapper that builds a row and binds a model to it. getView creates a wrapper
 * for a new row, or takes it back from a recycled row's tag, and then binds the model at that
 * position.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;

import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter 
{
	protected Context context = null;
	protected LayoutInflater inflater = null;
	protected List<T> listItems;

	public SimpleListAdapter(Context _context, List<T> list)
	{
		context = _context;
		listItems = list;
		inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public T getModel(int position)
	{
		return (T)getItem(position);
	}
	
	@Override
	public int getViewTypeCount()
	{
		// With a single type, any recycled row may be reused at any position.
		return 1;
	}
	
	@Override
	public Object getItem(int position)
	{
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getCount()
	{
		return listItems.size();
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		BaseWrapper<T> wrapper = null;

		T item = getModel(position);

		if (convertView == null) 
		{
			wrapper = getItemWrapper();
			convertView = wrapper.getBaseRow();
		} 
		else
			wrapper = (BaseWrapper<T>) convertView.getTag();

		wrapper.updateModelValues(item);

		return convertView;
	}

	public abstract BaseWrapper<T> getItemWrapper();
	
}
