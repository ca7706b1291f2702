/*
 * Holds one verse row: a number label, the verse text, and a favourite icon that shows over the
 * start of the text. The constructor sets colours, sizes and font from the shared theme and
 * settings. updateModelValues adds leading spaces from getFSS to favourite verses so the text
 * clears the icon, and colours the text by the verse's bookmark when it has one.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;

public class ListItemVerseWrapper extends BaseWrapper<Verse> {

	protected ImageView imgFav = null;
	protected TextView lblNo = null;
	protected TextView lblTitle = null;

	public TextView getNo() { if (lblNo==null) lblNo = (TextView)baseRow.findViewById(R.id.no); return lblNo; }
	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }
	public ImageView getFav() { if (imgFav==null) imgFav = (ImageView)baseRow.findViewById(R.id.fav); return imgFav; }

	public ListItemVerseWrapper(LayoutInflater inflater)
	{
		super(inflater);

		getNo().setTextColor(def_color_no);
		getTitle().setTextColor(def_color_title);

		// The number grows by the font scale and the text by twice it; at scale 2 that is 14 + 2 =
		// 16 and 16 + 4 = 20 before Utils.px2dp.
		getNo().setTextSize(Utils.px2dp(getBaseRow().getContext(), VERSEID_TEXT_SIZE + Settings.getFontScale()));
		getTitle().setTextSize(Utils.px2dp(getBaseRow().getContext(), VERSE_TEXT_SIZE + Settings.getFontScale() * 2));
		if (Settings.customFont != null) { getTitle().setTypeface(Settings.customFont); };
	}

	protected int getLayoutId() { return R.layout.list_item_verse; }

	// leading spaces that leave room for the favourite icon, depending on font scale
	protected static String getFSS()
	{
		String fss;
		// Scale -2 gives six spaces, -1 and 0 give four, 1 to 4 give three, and any other value
		// gives two.
		switch (Settings.getFontScale())
		{
			case -2:fss = "      "; break;		
			case -1:fss = "    "; break;
			case 0:	fss = "    "; break;
			case 1:	fss = "   "; break;
			case 2:	fss = "   "; break;
			case 3:	fss = "   "; break;
			case 4:	fss = "   "; break;
			default:fss = "  ";
		}
		return fss;
	}

    public void updateModelValues(Verse m)
	{
		boolean fav = m.getFav();
		getNo().setText("" + m.getId());
		// Only favourite verses get the prefix, so the text of other verses starts at the row
		// edge.
		String s = (fav ? getFSS() : "") + m.getText();
		if (Bible.getBible().useFormatedText())
			getTitle().setText(Verse.parseForDisplay(s), TextView.BufferType.SPANNABLE);
		else
			getTitle().setText(s);
		// INVISIBLE still takes up layout space, so the icon hides without shifting the text.
		getFav().setVisibility(fav ? View.VISIBLE : View.INVISIBLE);

		// A bookmarked verse takes its colour from Settings.getColorFromList by bookmark id;
		// otherwise the theme title colour is restored, which matters when a row is reused for a
		// different verse.
		Bookmark bmk = m.getBookmark();
		if (bmk == null)
			getTitle().setTextColor(def_color_title);
		else
			getTitle().setTextColor(Settings.getColorFromList(bmk.getId()));
	}
}
