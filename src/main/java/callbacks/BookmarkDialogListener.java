package callbacks;

import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;

import adapters.BookmarkAdapter;
import app.bookmarks.BookmarkListFragment;
import bible.data.BibleStorage;
import bible.data.Reference;
import bible.data.Verse;
import settings.AppSettings;

/**
 * Result of the bookmark dialog on the bookmark list: colour -1 removes the row in table "b" and
 * the list entry, otherwise the row's colour and note change. A loaded verse follows the change.
 */
public final class BookmarkDialogListener implements BookmarkDlg.OnCustomDialogResult {
	public final BookmarkListFragment fragment;
	public final Reference reference;

	public BookmarkDialogListener(BookmarkListFragment fragment, Reference reference) {
		this.fragment = fragment;
		this.reference = reference;
	}

	@Override
	public final void finish(int colorIndex, String text) {
		Verse verse;
		if (colorIndex == -1) {
			// The list and the verse change only when the store removed at least one row; a failed
			// delete leaves both as they were.
			if (AppSettings.bookmarkStore.rmBmk(reference.bookId, reference.chapter, reference.verse) > 0) {
				fragment.bookmarks.remove(reference);
				// A verse that the storage does not hold leaves nothing to clear.
				verse = BibleStorage.getInstance().getVerse(reference.bookId, reference.chapter, reference.verse);
				if (verse != null) {
					verse.bookmark = null;
				}
				((BookmarkAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
			}
		} else if (AppSettings.bookmarkStore.updateBmk(reference.bookId, reference.chapter, reference.verse, text, colorIndex) > 0) {
			// The list entry is changed in place, so the adapter shows the new colour and note
			// without a reload.
			reference.number = colorIndex;
			reference.text = text;
			verse = BibleStorage.getInstance().getVerse(reference.bookId, reference.chapter, reference.verse);
			// Only a verse that shows a bookmark already takes the changed one.
			if (verse != null && verse.bookmark != null) {
				verse.bookmark = reference;
			}
			((BookmarkAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
		}
	}
}
