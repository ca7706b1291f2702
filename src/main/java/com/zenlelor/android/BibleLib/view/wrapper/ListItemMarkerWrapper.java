/*
 * Holds one marker row with three parts: the bookmark's identifier and verse text, the user's
 * comment, and a colour strip. The constructor styles the title and comment from the shared theme
 * colour and the font scale. updateModelValues then fills all three from a Bookmark.
 */
package com.zenlelor.android.BibleLib.view.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;

public class ListItemMarkerWrapper extends BaseWrapper<Bookmark> {

	protected View markColor1 = null;
	protected TextView lblUserText = null;
	protected TextView lblTitle = null;

	public TextView getTitle() { if (lblTitle==null) lblTitle = (TextView)baseRow.findViewById(R.id.title); return lblTitle; }
	public TextView getUserText() { if (lblUserText==null) lblUserText = (TextView)baseRow.findViewById(R.id.text); return lblUserText; }
	public View getMarkColor1() { if (markColor1==null) markColor1 = baseRow.findViewById(R.id.mark_color1); return markColor1; }
	
	public ListItemMarkerWrapper(LayoutInflater inflater)
	{
		super(inflater);

		// Masking with 0xFFFFFF keeps the RGB of the title colour and ORs in alpha 0xAA (170 of
		// 255); black 0xFF000000 becomes 0xAA000000.
		int c0 = def_color_title;
		getTitle().setTextColor(c0);
		// user comment uses the title colour with reduced alpha
		getUserText().setTextColor((c0 & 0xFFFFFF) | 0xAA000000);

		// One size, VERSE_TEXT_SIZE plus twice the font scale, serves both text views.
		int textSize = Utils.px2dp(getBaseRow().getContext(), VERSE_TEXT_SIZE + Settings.getFontScale() * 2);
		getTitle().setTextSize(textSize);
		getUserText().setTextSize(textSize);
		// Only the title takes the custom font; the comment keeps the layout's font.
		if (Settings.customFont != null)
			getTitle().setTypeface(Settings.customFont);
	}

	protected int getLayoutId() { return R.layout.list_item_marker; }

	public void updateModelValues(Bookmark m)
	{
		String s = m.getIdentifier() + " " + m.getVerseText();
		if (Bible.getBible().useFormatedText())
			getTitle().setText(Verse.parseForDisplay(s), TextView.BufferType.SPANNABLE);
		else
			getTitle().setText(s);

		s = m.getText();
		// A null comment is treated as empty, so both cases show the str_no_comment text.
		if (s == null) s = "";
		getUserText().setText(s.length() == 0 ? getResources().getText(R.string.str_no_comment) : s);
		// The strip colour is picked by Settings.getColorFromList from the bookmark id, the same
		// call the verse rows use for their text colour.
		getMarkColor1().setBackgroundColor(Settings.getColorFromList(m.getId()));
	}
}
