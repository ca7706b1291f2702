/*
 * Holds one chapter row, which shows the chapter number followed by a dot.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.Settings;

public class ListItemChapterWrapper extends BaseWrapper<Integer> {

	protected TextView lblTitle = null;

	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }

	public ListItemChapterWrapper(LayoutInflater inflater)
	{
		super(inflater);

		// The dark styling is applied once, when the row is built.
		if (Settings.getContrast() == Settings.CONTRAST_DARK)
		{
			baseRow.setBackgroundResource(R.drawable.list_item_rounded_black);
			getTitle().setTextColor(getResources().getColor(R.color.gray));
			getTitle().setShadowLayer(1f, 1.2f, 1.2f, getResources().getColor(R.color.gray));
		}
	}

	protected int getLayoutId() { return R.layout.list_item_chapter; }

    public void updateModelValues(Integer m)
	{
		// For example, chapter 3 is shown as "3.".
		getTitle().setText(m + ".");
	}
}
