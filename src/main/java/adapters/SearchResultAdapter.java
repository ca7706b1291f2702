package adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.ui.adapter.ListItemHolder;
import app.ui.adapter.SearchResultHolder;
import bible.data.BibleStorage;
import bible.data.Verse;
import bible.data.VerseDisplay;
import settings.AppSettings;

/**
 * Search result rows (bible.data.VerseDisplay items): the reference and the verse text with every
 * occurrence of the query terms marked in mark colour 1.
 */
public final class SearchResultAdapter extends BaseAdapter {

	public final LayoutInflater inflater;
	public final ArrayList results;
	public ArrayList queryTerms;

	public SearchResultAdapter(Context context, ArrayList results) {
		this.inflater = LayoutInflater.from(context);
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultHolder holder;
		if (convertView == null) {
			holder = new SearchResultHolder(inflater);
			holder.getTitleView().setTextColor(ListItemHolder.numberColor);
			holder.getTextView().setTextColor(ListItemHolder.textColor);
			holder.getTitleView().setTextSize(16 + AppSettings.fontScale * 2);
			holder.getTextView().setTextSize(16 + AppSettings.fontScale * 2);
			if (AppSettings.customFont != null) {
				holder.getTitleView().setTypeface(AppSettings.customFont);
				holder.getTextView().setTypeface(AppSettings.customFont);
			}
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		VerseDisplay result = (VerseDisplay) results.get(position);
		// The marked text is built once and kept on the result.
		if (result.styledText == null) {
			result.styledText = markTerms(result.text);
		}
		holder.bind(result);
		return holder.itemView;
	}

	/**
	 * Marks every occurrence of each term, overlapping ones included, ignoring case; bracketed
	 * parts are shown in italics first when the Bible uses them.
	 */
	public final SpannableString markTerms(String text) {
		SpannableString styled = BibleStorage.getInstance().useFormattedText ? Verse.toStyledText(text) : new SpannableString(text);
		// Terms are matched against the lowercased text, so they must be lower case. Indexes found
		// here are used on styled, which holds while lowercasing keeps the length.
		String lower = styled.toString().toLowerCase();
		// queryTerms must be set before the first row is drawn, as it is iterated without a null
		// check.
		for (Object term : queryTerms) {
			String word = (String) term;
			// Searching again from start + 1 rather than past the match marks overlapping hits:
			// "aa" in "aaa" is marked at 0 and at 1.
			for (int start = lower.indexOf(word); start > -1; start = lower.indexOf(word, start + 1)) {
				// Each hit gets a new span object, because setting one span object again moves it
				// instead of adding a second.
				styled.setSpan(new ForegroundColorSpan(AppSettings.markColor(1)), start, start + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return styled;
	}
}
