/*
 * Robolectric tests of the search screen, opened from the menu or the search key on a fresh main
 * activity made before each test. Helpers type words into the search field and press Search. They
 * then read the progress dialog's message, the result rows built straight from the adapter, and
 * the latest toast. Because AsyncTask work runs inline when it starts, AppDriver.idle only has to
 * deliver the results through the main looper. turns steps that looper one task at a time to catch
 * the highlight of a verse opened from the results.
 */
package app.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenlelor.android.BibleEN_kjv.AppDriver;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;
import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Search page: a search through the app, then the rules the query and the search rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Replaced before every test by start().
	 */
	MainFragmentActivity main;

	@Before
	public void start() {
		// SearchTask's background part runs where the task is started; its result still comes back through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main = AppDriver.startMain().get();
	}

	@After
	public void cancelTimers() throws Exception {
		AppDriver.cancelTimers();
	}

	SearchFragment openSearch() {
		AppDriver.select(main, R.id.mnm_search);
		AppDriver.idle(300);
		return main.searchFragment;
	}

	/** Types the words and presses Search; returns the progress dialog's message, null when none shows. */
	static String press(SearchFragment search, String words) {
		// Clears earlier dialogs, so a null latest dialog means this press showed none.
		ShadowDialog.reset();
		((EditText) search.findViewById(R.id.txtSearch)).setText(words);
		search.findViewById(R.id.btnSearch).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Searches and returns the result rows' references. */
	static List<String> search(SearchFragment search, String words) {
		press(search, words);
		// Gives the result time to come back through the main looper and fill the list.
		AppDriver.idle(1000);
		ListView list = search.resultList;
		List<String> refs = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built from the adapter with no recycled view, so every result counts, not
			// just those laid out on screen.
			refs.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
		}
		return refs;
	}

	static void pickBook(SearchFragment search, int position) {
		((Spinner) search.findViewById(R.id.spnBooks)).setSelection(position);
		// Lets the spinner's selection reach its listener before the next search.
		AppDriver.idle(100);
	}

	/** Runs the main looper task by task until the chapter's row at position shows the colour. */
	static boolean turns(ChapterFragment chapter, int position, int color) {
		// Gives up after 300 tasks; checking after each single task catches the colour as soon as
		// it appears.
		for (int k = 0; k < 300; k++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			ListView list = chapter.verseList;
			// getChildAt counts from the first visible row, so the adapter position is shifted by
			// it; the list may be null or the row off screen.
			View row = list == null ? null : list.getChildAt(position - list.getFirstVisiblePosition());
			if (row != null && row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == color) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void searchShowsMarkedVersesAndOpensTheTappedOne() {
		SearchFragment search = openSearch();
		assertSame(search, main.currentScreen);
		((EditText) search.findViewById(R.id.txtSearch)).setText("Lamech Methuselah");
		search.findViewById(R.id.btnSearch).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The progress dialog is up while the search runs and closes once results arrive.
		assertTrue(dialog.isShowing());
		AppDriver.idle(1000);
		assertFalse(dialog.isShowing());
		assertEquals("3 verses found", ShadowToast.getTextOfLatestToast());
		ListView list = search.resultList;
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Genesis 5:26", ((TextView) row.findViewById(R.id.title)).getText().toString());
		Spanned text = (Spanned) ((TextView) row.findViewById(R.id.text)).getText();
		assertTrue(text.toString().startsWith("And Methuselah lived after he begat Lamech seven"));
		List<String> marked = new ArrayList<>();
		for (ForegroundColorSpan mark : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			marked.add(text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString());
		}
		// Both query words are coloured inside the row's text.
		assertEquals(Arrays.asList("Methuselah", "Lamech"), marked);

		// Taps Genesis 5:26, the row at position 1.
		list.performItemClick(row, 1, 1);
		ChapterFragment chapter = main.chapterFragment;
		// Verse 26 is row 25; that row must take the search_selection colour as its background.
		assertTrue(turns(chapter, 25, main.getResources().getColor(R.color.search_selection)));
		assertSame(chapter, main.currentScreen);
		assertEquals(5, chapter.chapterNo);
		assertEquals(25, chapter.verseList.getSelectedItemPosition());

		// Back returns to the search screen with its results kept.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.idle(300);
		assertSame(search, main.currentScreen);
		assertEquals(3, search.resultList.getAdapter().getCount());
	}

	@Test
	public void queryTermsAndMatching() {
		SearchFragment search = openSearch();
		// Position 1 is Genesis; position 0 is the whole testament.
		pickBook(search, 1);
		// every term must be in the verse (5:27 names Methuselah but has no "begat")
		assertEquals(Arrays.asList("Genesis 5:21", "Genesis 5:22", "Genesis 5:25", "Genesis 5:26"), search(search, "Methuselah begat"));
		// a quoted phrase is one term; an unclosed quote takes the rest; a lone quote at the end is dropped
		assertEquals(Arrays.asList("Genesis 5:22", "Genesis 5:26"), search(search, "methuselah \"he begat\""));
		assertEquals(Arrays.asList("Genesis 5:22", "Genesis 5:26"), search(search, "methuselah \"HE BEGAT"));
		// The lone quote is dropped, leaving "methuselah", which matches five verses: the four
		// above and 5:27.
		assertEquals(5, search(search, "methuselah \"").size());
		// one-letter words are dropped; terms are kept longest first, equal lengths in typed order
		assertEquals("Searching for 'methuselah', 'he begat', 'lamech', 'he'\n", press(search, "a he \"he begat\" I lamech methuselah"));
		AppDriver.idle(1000);
		// Only one verse holds all four terms.
		assertEquals("1 verse found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchStopsAtItsLimit() {
		SearchFragment search = openSearch();
		// The result list and the found count both stop at 100.
		assertEquals(100, search(search, "the").size());
		assertEquals("100 verses found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void testamentTogglesAndBookSpinnerLimitTheSearch() {
		SearchFragment search = openSearch();
		Spinner books = (Spinner) search.findViewById(R.id.spnBooks);
		// The Old Testament is on at start, so the first entry covers all of its books.
		assertEquals("All - OT", books.getAdapter().getItem(0));
		assertEquals("Genesis", books.getAdapter().getItem(1));
		// With the Old Testament only, Genesis 1:1 is the one match.
		assertEquals(Arrays.asList("Genesis 1:1"), search(search, "God created beginning"));

		ToggleButton nt = (ToggleButton) search.findViewById(R.id.tgbNT);
		nt.performClick();
		// The two toggles exclude each other.
		assertFalse(((ToggleButton) search.findViewById(R.id.tgbOT)).isChecked());
		assertEquals("All - NT", books.getAdapter().getItem(0));
		assertEquals("Matthew", books.getAdapter().getItem(1));
		// The "All - NT" entry plus 27 books.
		assertEquals(28, books.getAdapter().getCount());
		assertEquals(Arrays.asList("Mark 13:19", "Ephesians 3:9"), search(search, "God created beginning"));
		// Position 10 is Ephesians, counting Matthew as 1.
		pickBook(search, 10);
		assertEquals(Arrays.asList("Ephesians 3:9"), search(search, "God created beginning"));
		// pressing the checked toggle again keeps it checked and the book chosen
		nt.performClick();
		assertTrue(nt.isChecked());
		assertEquals("Ephesians", books.getSelectedItem());
	}

	@Test
	public void searchOpenedOnNewTestamentBookStartsThere() {
		AppDriver.select(main, R.id.mnm_ont);
		// Opens the book at position 1 of the New Testament list, which the later checks show is
		// Mark.
		AppDriver.tap(main, R.id.bookList, 1);
		// The search key opens the search screen with the current book selected.
		main.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		AppDriver.idle(300);
		SearchFragment search = main.searchFragment;
		assertSame(search, main.currentScreen);
		assertTrue(((ToggleButton) search.findViewById(R.id.tgbNT)).isChecked());
		assertFalse(((ToggleButton) search.findViewById(R.id.tgbOT)).isChecked());
		assertEquals("Mark", ((Spinner) search.findViewById(R.id.spnBooks)).getSelectedItem());
		assertEquals(Arrays.asList("Mark 13:19"), search(search, "God created beginning"));
	}

	@Test
	public void emptyFieldOrOneLetterWordsStartNothing() {
		SearchFragment search = openSearch();
		// Empty, spaces only, one-letter words, and empty quotes with a one-letter word and a lone
		// quote: each leaves no term.
		for (String words : new String[] {"", "   ", "a I", "\"\" x \""}) {
			// No progress dialog appears; the words serve as the failure message.
			assertNull(words, press(search, words));
			// No search task is created either.
			assertNull(search.searchTask);
		}
	}
}
