/*
 * Holds one book row, which shows the book's text as its title.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.util.Settings;

public class ListItemBookWrapper extends BaseWrapper<Book> {

	protected TextView lblTitle = null;

	/**
	 * Looks the view up on first use and caches it for later calls.
	 */
	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }

	public ListItemBookWrapper(LayoutInflater inflater)
	{
		super(inflater);

		// Contrast is read only here, so a row built before a contrast change keeps its old title
		// colour and arrow image.
		if (Settings.getContrast() == Settings.CONTRAST_DARK)
		{
			getTitle().setTextColor(getResources().getColor(R.color.gray));

			ImageView img = (ImageView) baseRow.findViewById(R.id.img_list_next);
			img.setBackgroundResource(R.drawable.list_next_black);
		}
	}

	protected int getLayoutId() { return R.layout.list_item_book; }

	public void updateModelValues(Book m)
	{
		getTitle().setText(m.getText());
	}
}
