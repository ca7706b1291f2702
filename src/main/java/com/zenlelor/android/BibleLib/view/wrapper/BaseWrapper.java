/*
 * Base for list-row holders: the constructor inflates the layout that the subclass names, and tags
 * the row with its holder, and each subclass fills that row from one model item in
 * updateModelValues. The static colours are shared by every holder and are set from the contrast
 * setting by updateTheme.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.Settings;

public abstract class BaseWrapper<T> {

	protected static final int VERSE_TEXT_SIZE = 16;
	protected static final int VERSEID_TEXT_SIZE = 14;

	/**
	 * Both colours stay 0 until updateTheme runs, and subclasses read them in their constructors,
	 * so updateTheme has to run before rows are built.
	 */
	protected static int def_color_no = 0;
	protected static int def_color_title = 0;

	protected View baseRow = null;

	public BaseWrapper(LayoutInflater inflater)
	{
		baseRow = inflater.inflate(getLayoutId(), null);
		// The tag lets code that holds only the row View get this holder back.
		baseRow.setTag(this);
	}

	protected abstract int getLayoutId();

	public View getBaseRow() { return baseRow; }

	public abstract void updateModelValues(T m);

	public Resources getResources() { return baseRow.getResources(); }

	public static void updateTheme(Context context)
	{
		if (Settings.getContrast() == Settings.CONTRAST_DARK)
		{
			def_color_no = context.getResources().getColor(R.color.dark_99);
			def_color_title = context.getResources().getColor(R.color.gray);
		}
		else
		{
			def_color_no = context.getResources().getColor(R.color.dark_99);
			def_color_title = context.getResources().getColor(R.color.black);
		}
	}
}
