package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.bookmarks.SearchFragment;

/**
 * Book spinner listener of the search page: mode 2 keeps the picked position as the book index
 * (0 = all books of the testament).
 */
public final class BookSelectListener implements AdapterView.OnItemSelectedListener {
	public final SearchFragment fragment;
	public final int mode;

	public BookSelectListener(SearchFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Only mode 2 records the choice; any other mode ignores selections.
		switch (mode) {
		case 2:
			fragment.bookIndex = position;
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
