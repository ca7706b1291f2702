/*
 * Holds one search-result row: a title made of book name, chapter and verse, in the number colour,
 * and the result text below it in the title colour. Both share one size scaled by the font setting
 * and the custom font when one is set.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.SearchResult;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;

public class ListItemSearchWrapper extends BaseWrapper<SearchResult> {

	protected TextView lblText = null;
	protected TextView lblTitle = null;

	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }
	public TextView getText() { if (lblText==null) lblText = (TextView)baseRow.findViewById(R.id.text); return lblText; }
	
	public ListItemSearchWrapper(LayoutInflater inflater)
	{
		super(inflater);

		// The title takes the verse-number colour, and the text takes the title colour.
		getTitle().setTextColor(def_color_no);
		getText().setTextColor(def_color_title);

		// Size is VERSE_TEXT_SIZE plus twice the font scale, so scale 0 gives 16 before
		// Utils.px2dp.
		int textSize = Utils.px2dp(getBaseRow().getContext(), VERSE_TEXT_SIZE + Settings.getFontScale() * 2);
		getTitle().setTextSize(textSize);
		getText().setTextSize(textSize);
		if (Settings.customFont != null) {
			getTitle().setTypeface(Settings.customFont);
			getText().setTypeface(Settings.customFont);
		}
	}

	protected int getLayoutId() { return R.layout.list_item_search; }

    public void updateModelValues(SearchResult m)
	{
		// Book name, chapter 3 and verse 16 give "<name> 3:16".
		getTitle().setText(m.bookName() + " " + m.chapterId() + ":" + m.verseId());

		// The text is set only when formatedText is non-null.
		if (m.formatedText != null) getText().setText(m.formatedText);
	}
}
