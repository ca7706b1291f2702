/*
 * In mode 2, a tap reads the result at the tapped position and puts its book, chapter and verse
 * into a Bundle. The activity then shows the chapter fragment with these arguments. Any other mode
 * ignores the tap.
 */
package listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import app.bookmarks.ChapterFragment;
import app.bookmarks.SearchFragment;
import bible.data.VerseDisplay;

/**
 * Result list listener of the search page: mode 2 opens the tapped verse in the chapter page.
 */
public final class ResultClickListener implements AdapterView.OnItemClickListener {
	public final SearchFragment fragment;
	public final int mode;

	public ResultClickListener(SearchFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (mode) {
		case 2:
			// The position is used as a direct index into results, so the list must show results
			// in that same order.
			VerseDisplay result = (VerseDisplay) fragment.results.get(position);
			Bundle args = new Bundle();
			args.putInt("bookNo", result.bookId);
			args.putInt("chNo", result.chapter);
			args.putInt("verseNo", result.verse);
			MainFragmentActivity activity = (MainFragmentActivity) fragment.requireActivity();
			ChapterFragment chapterFragment;
			// Holds the activity's lock while ensureChapterFragment runs, so other code that locks
			// the same activity cannot run alongside it.
			synchronized (activity) {
				chapterFragment = activity.ensureChapterFragment(null);
			}
			activity.showScreenWithTransition(chapterFragment, args, null);
			break;
		}
	}
}
