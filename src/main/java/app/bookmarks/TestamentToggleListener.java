package app.bookmarks;

import android.view.View;

import com.zenlelor.android.BibleEN_kjv.R;

import app.bookmarks.SearchFragment;

/**
 * Mode 10 is the search page's Old/New Testament toggles: one toggle always stays checked, and
 * choosing the other testament refills the book spinner.
 */
public final class TestamentToggleListener implements View.OnClickListener {
	public final SearchFragment fragment;
	public final int mode;

	public TestamentToggleListener(SearchFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 10:
			int testament;
			if (v.getId() == R.id.tgbOT) {
				// Unchecking the active toggle checks it again.
				if (!fragment.otToggle.isChecked()) {
					fragment.otToggle.setChecked(true);
					return;
				}
				// 1 is the Old Testament, 2 the New.
				testament = 1;
				// The other toggle is unchecked only when it is shown; a hidden one keeps its
				// state.
				if (fragment.ntToggle.getVisibility() == View.VISIBLE) {
					fragment.ntToggle.setChecked(false);
				}
			} else if (v.getId() == R.id.tgbNT) {
				if (!fragment.ntToggle.isChecked()) {
					fragment.ntToggle.setChecked(true);
					return;
				}
				testament = 2;
				if (fragment.otToggle.getVisibility() == View.VISIBLE) {
					fragment.otToggle.setChecked(false);
				}
			} else {
				return;
			}
			// Tapping the testament that is already active keeps the chosen book.
			if (fragment.testament != testament) {
				fragment.testament = testament;
				// The refilled spinner starts again at "all books".
				fragment.bookIndex = 0;
				fragment.populateBookSpinner();
			}
			break;
		}
	}
}
