package listeners;

import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;

import adapters.VerseAdapter;
import app.bookmarks.ChapterFragment;
import bible.data.Reference;
import bible.data.Verse;
import settings.AppSettings;

/**
 * Result of the bookmark dialog on a chapter verse: colour -1 removes the verse's row in table
 * "b", otherwise the row is added or changed; the verse keeps what the store accepted.
 */
public final class VerseBookmarkListener implements BookmarkDlg.OnCustomDialogResult {
	public final ChapterFragment fragment;
	public final Verse verse;

	public VerseBookmarkListener(ChapterFragment fragment, Verse verse) {
		this.fragment = fragment;
		this.verse = verse;
	}

	@Override
	public final void finish(int colorIndex, String text) {
		int bookNo = fragment.book.number;
		int chapterNo = fragment.chapter.number;
		// The current bookmark is read first; it stays as it is when the store rejects an add or
		// update.
		Reference bookmark = verse.bookmark;
		if (colorIndex == -1) {
			// A failed delete leaves the verse's bookmark in place.
			if (AppSettings.bookmarkStore.rmBmk(bookNo, chapterNo, verse.number) > 0) {
				verse.bookmark = null;
			}
		} else {
			if (bookmark == null) {
				if (AppSettings.bookmarkStore.addBmk(bookNo, chapterNo, verse.number, verse.text, text, colorIndex) > 0) {
					bookmark = new Reference(text, colorIndex);
				}
			} else if (AppSettings.bookmarkStore.updateBmk(bookNo, chapterNo, verse.number, text, colorIndex) > 0) {
				bookmark = new Reference(text, colorIndex);
			}
			// This runs even when the store changed nothing, which puts back the same bookmark.
			verse.bookmark = bookmark;
		}
		((VerseAdapter) fragment.verseList.getAdapter()).notifyDataSetChanged();
	}
}
