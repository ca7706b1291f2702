/*
 * Holds one favourites row, which shows a bookmark's identifier and verse text in the theme title
 * colour, at the scaled size, with the custom font if one is set.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;

public class ListItemFavWrapper extends BaseWrapper<Bookmark> {

	protected TextView lblTitle = null;

	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }
	
	public ListItemFavWrapper(LayoutInflater inflater)
	{
		super(inflater);

		getTitle().setTextColor(def_color_title);
		// Size is VERSE_TEXT_SIZE plus twice the font scale, passed through Utils.px2dp; scale 1
		// gives 16 + 2 = 18.
		getTitle().setTextSize(Utils.px2dp(getBaseRow().getContext(), VERSE_TEXT_SIZE + Settings.getFontScale() * 2));
		if (Settings.customFont != null) { getTitle().setTypeface(Settings.customFont); };
	}

	protected int getLayoutId() { return R.layout.list_item_fav; }

	public void updateModelValues(Bookmark m)
	{
		String s = m.getIdentifier() + " " + m.getVerseText();
		// When the Bible uses formatted text, the joined string goes through Verse.parseForDisplay
		// and is set as a spannable; otherwise it is set as plain text.
		if (Bible.getBible().useFormatedText())
			getTitle().setText(Verse.parseForDisplay(s), TextView.BufferType.SPANNABLE);
		else
			getTitle().setText(s);
	}
}
