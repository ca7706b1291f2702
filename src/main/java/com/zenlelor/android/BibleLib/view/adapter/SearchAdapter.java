/*
 * Shows search results with each search word coloured wherever it occurs in the verse, and with
 * bracketed spans set in italics when the Bible uses formatted text. Each result's styled text is
 * built the first time it is shown and cached on the result. The shared row binding from
 * SimpleListAdapter then fills the row.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.SearchResult;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.view.wrapper.BaseWrapper;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemSearchWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends SimpleListAdapter<SearchResult>
{
	private List<String> wordsToSearch = new ArrayList<String>();
	
	public SearchAdapter(Context context, List<SearchResult> list, List<String> stringList)
	{
		super(context, list);
		wordsToSearch = stringList;
	}
	
	public View getView(int position, View convertView,
			ViewGroup parent) {
		SearchResult result = listItems.get(position);

		// Parsed only once per result; later calls for the same position, such as when rows are
		// recycled, reuse the cached Spannable.
		if(result.formatedText == null)
			result.formatedText = parseVerseForDisplay(result.text());

		// recycle existing row view, if passed in
		return super.getView(position, convertView, parent);
	}

	/**
	 * Parse a verse before it gets displayed. Also, make the search word(s) highlighted
	 * @param verse The verse to parse
	 * @return The updated text to display
	 */
	private Spannable parseVerseForDisplay(String verse)
	{
		int i, j, posStart;
		List<Integer> posStartList = new ArrayList<Integer>();
		List<Integer> posEndList = new ArrayList<Integer>();
		Spannable spanText;

		FormatedListIndex fli = null;
		// formatted list - remove FT markers
		if(Bible.getBible().useFormatedText())
		{
			fli = new FormatedListIndex();
			// Markers are removed before searching, so match positions refer to the same text that
			// gets spanned.
			fli.process(verse);
			verse = fli.text;
		}

		for(String word : wordsToSearch)
		{
			posStart = 0;

			// Matching ignores case by lowering both sides; each word is scanned separately, so
			// matches of different words may overlap.
			posStart = verse.toLowerCase().indexOf(word.toLowerCase(), posStart);
			while(posStart > -1)
			{
				posStartList.add(posStart);
				posEndList.add(word.length() + posStart);
				// Advancing by one instead of by the word length also finds overlapping hits, so
				// aa in aaa matches at 0 and at 1; the break stops the scan at the end of the
				// text.
				posStart++;
				if(posStart == verse.length())
					break;
				posStart = verse.toLowerCase().indexOf(word.toLowerCase(), posStart);
			}
		}

		spanText = new SpannableString(verse);

		for(i=0;i<posStartList.size();i++)
		{
			int posFRBegin = posStartList.get(i);
			int posFREnd = posEndList.get(i);

			// Highlights use palette entry 1 from Settings.
			spanText.setSpan(
					new ForegroundColorSpan(Settings.getColorFromList(1)),
					posFRBegin, posFREnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if(Bible.getBible().useFormatedText())
		{
			// fli is non-null here because the same useFormatedText check created it above.
			for(j=0;j<fli.posBeginList.size();j++)
			{
				int posTSBegin = fli.posBeginList.get(j);
				int posTSEnd = fli.posEndList.get(j);
				spanText.setSpan(
						new StyleSpan(Typeface.ITALIC),
						posTSBegin, posTSEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		return spanText;
	}
	
	public BaseWrapper<SearchResult> getItemWrapper()
	{
		return new ListItemSearchWrapper(inflater);
	}
}
