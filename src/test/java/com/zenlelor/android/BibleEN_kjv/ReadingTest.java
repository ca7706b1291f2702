/*
 * Opens the main activity through AppDriver and drives it through its menu, taps, back presses and
 * navigation buttons, then checks screens, rows, stored preferences and colours. Rows and grid
 * cells come from each adapter's getView with a null convert view. This works for positions that
 * have not been laid out, such as book 38. Preferences are read from "biblib_preferences", where
 * font_scale, stay_awake and contrast are kept. shown flattens a view's texts into one string, so
 * a whole title bar or navigation bar is compared at once.
 */
package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.bookmarks.BookListFragment;
import app.bookmarks.ChapterFragment;
import app.bookmarks.SearchFragment;
import settings.AppSettings;

/** Reading: book lists, chapters and settings, run from the launcher through the main activity with the real text. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/** The texts a view shows, in order, each followed by "|" (lists are left out). */
	static String shown(View v) {
		// A TextView ends the walk with its text and "|". For example, the chapter navigation
		// yields "<|Genesis|Chapter  1/50|>|".
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder sb = new StringBuilder();
		// Adapter views are skipped so list rows never enter the string; views that are neither
		// text nor groups add nothing.
		if (v instanceof ViewGroup && !(v instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static View row(MainFragmentActivity main, int listId, int position) {
		ListView list = main.findViewById(listId);
		// Builds a new row view for the position instead of reading a laid-out child.
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(MainFragmentActivity main, int listId, int position, int viewId) {
		return ((TextView) row(main, listId, position).findViewById(viewId)).getText().toString();
	}

	static String cell(BookListFragment list, int position) {
		// Builds the chapter grid cell the same way; its title reads like "1." for the first
		// chapter.
		View cell = list.chapterGrid.getAdapter().getView(position, null, list.chapterGrid);
		return ((TextView) cell.findViewById(R.id.title)).getText().toString();
	}

	@After
	public void cancelTimers() throws Exception {
		AppDriver.cancelTimers();
	}

	static float size(MainFragmentActivity main, int viewId) {
		// Text size in pixels of the given view in the first verse row.
		return ((TextView) row(main, R.id.list, 0).findViewById(viewId)).getTextSize();
	}

	static SharedPreferences prefs(MainFragmentActivity main) {
		return main.getSharedPreferences("biblib_preferences", 0);
	}

	static int background(View v) {
		// The cast requires a ColorDrawable background.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void bookListShowsTestamentAndSwitches() {
		MainFragmentActivity main = AppDriver.startMain().get();
		ListView books = main.findViewById(R.id.bookList);
		// The list starts on the Old Testament: 39 books, and the menu item offers the other
		// testament.
		assertEquals(39, books.getAdapter().getCount());
		assertEquals("Genesis", rowText(main, R.id.bookList, 0, R.id.title));
		assertEquals("Exodus", rowText(main, R.id.bookList, 1, R.id.title));
		assertEquals("Malachi", rowText(main, R.id.bookList, 38, R.id.title));
		assertEquals("Old Testament|", shown(main.findViewById(R.id.titlebar)));
		assertEquals("New Testament", AppDriver.menu(main).findItem(R.id.mnm_ont).getTitle().toString());

		AppDriver.select(main, R.id.mnm_ont);
		assertEquals(27, books.getAdapter().getCount());
		assertEquals("Matthew", rowText(main, R.id.bookList, 0, R.id.title));
		assertEquals("Revelation", rowText(main, R.id.bookList, 26, R.id.title));
		assertEquals("New Testament|", shown(main.findViewById(R.id.titlebar)));
		assertEquals("Old Testament", AppDriver.menu(main).findItem(R.id.mnm_ont).getTitle().toString());

		// Opening a book and then switching testaments returns the flipper to the book list and
		// resets it to the Old Testament.
		AppDriver.tap(main, R.id.bookList, 0);
		AppDriver.select(main, R.id.mnm_ont);
		assertEquals(0, main.mainFragment.flipper.getDisplayedChild());
		assertEquals("Genesis", rowText(main, R.id.bookList, 0, R.id.title));
		assertEquals("Old Testament|", shown(main.findViewById(R.id.titlebar)));
	}

	@Test
	public void bookOpensItsChapterGridAndBackReturns() {
		MainFragmentActivity main = AppDriver.startMain().get();
		BookListFragment list = main.mainFragment;
		AppDriver.tap(main, R.id.bookList, 0);
		// Flipper child 1 is the chapter grid; child 0 is the book list.
		assertEquals(1, list.flipper.getDisplayedChild());
		assertEquals("Genesis|", shown(main.findViewById(R.id.titlebar)));
		assertEquals(50, list.chapterGrid.getCount());
		assertEquals("1.", cell(list, 0));
		assertEquals("50.", cell(list, 49));

		AppDriver.back(main);
		assertEquals(0, list.flipper.getDisplayedChild());
		assertEquals("Old Testament|", shown(main.findViewById(R.id.titlebar)));
		assertSame(list, main.currentScreen);
		// No alert was shown, so back from the grid did not reach the exit question.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void chapterShowsVersesMarksAndStopsAtTheEnds() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// The store takes 1-based book, chapter and verse numbers: verse 2 of Genesis 1 is row 1
		// below, and the mark on verse 3 with colour index 6 is row 2, shown in blue.
		AppSettings.bookmarkStore.addFav(1, 1, 2, "");
		AppSettings.bookmarkStore.addBmk(1, 1, 3, "", "light", 6);
		ChapterFragment chapter = AppDriver.openChapter(main, 0, 0);
		assertEquals("<|Genesis|Chapter  1/50|>|", shown(chapter.navigation));
		assertEquals(31, chapter.verseList.getCount());
		assertEquals("1", rowText(main, R.id.list, 0, R.id.no));
		assertEquals("In the beginning God created the heaven and the earth.", rowText(main, R.id.list, 0, R.id.title));
		assertEquals(View.INVISIBLE, row(main, R.id.list, 0).findViewById(R.id.fav).getVisibility());
		assertEquals(View.VISIBLE, row(main, R.id.list, 1).findViewById(R.id.fav).getVisibility());
		TextView marked = row(main, R.id.list, 2).findViewById(R.id.title);
		assertEquals(AppSettings.colors[6], marked.getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.blue), marked.getCurrentTextColor());

		// Left on chapter 1 stays on chapter 1, and right moves to chapter 2.
		chapter.navigation.getLeftButton().performClick();
		assertEquals("<|Genesis|Chapter  1/50|>|", shown(chapter.navigation));
		chapter.navigation.getRightButton().performClick();
		assertEquals("<|Genesis|Chapter  2/50|>|", shown(chapter.navigation));
		assertTrue(rowText(main, R.id.list, 0, R.id.title).startsWith("Thus the heavens and the earth were finished"));

		AppDriver.back(main);
		// Tapping grid cell 49 reuses the same ChapterFragment for chapter 50; right then stays
		// there and shows its 26 verses.
		AppDriver.tap(main, R.id.chList, 49);
		assertSame(chapter, main.currentScreen);
		chapter.navigation.getRightButton().performClick();
		assertEquals("<|Genesis|Chapter  50/50|>|", shown(chapter.navigation));
		assertEquals(26, chapter.verseList.getCount());
	}

	@Test
	public void zoomStepsTheTextSizeWithinBounds() {
		MainFragmentActivity main = AppDriver.startMain().get();
		AppDriver.openChapter(main, 0, 0);
		// scaledDensity turns sp into the pixel sizes that getTextSize returns.
		float sp = main.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(16 * sp, size(main, R.id.title), 0.01);
		AppDriver.select(main, R.id.mnm_zoom_in);
		// Each step adds 2 sp to the verse text: step 1 gives 18, step 5 gives 26 and step -4
		// gives 8, so the text size is 16 + 2 × font_scale.
		assertEquals(18 * sp, size(main, R.id.title), 0.01);
		assertEquals(15 * sp, size(main, R.id.no), 0.01);
		assertEquals(1, prefs(main).getInt("font_scale", 0));
		// Six more zoom-in steps stop at 5, and the item is then disabled.
		for (int i = 0; i < 6; i++) AppDriver.select(main, R.id.mnm_zoom_in);
		assertEquals(5, prefs(main).getInt("font_scale", 0));
		assertEquals(26 * sp, size(main, R.id.title), 0.01);
		assertFalse(AppDriver.menu(main).findItem(R.id.mnm_zoom_in).isEnabled());
		assertTrue(AppDriver.menu(main).findItem(R.id.mnm_zoom_out).isEnabled());
		// Twelve zoom-out steps from 5 stop at -4, so the lower bound is -4.
		for (int i = 0; i < 12; i++) AppDriver.select(main, R.id.mnm_zoom_out);
		assertEquals(-4, prefs(main).getInt("font_scale", 0));
		assertEquals(8 * sp, size(main, R.id.title), 0.01);
		assertTrue(AppDriver.menu(main).findItem(R.id.mnm_zoom_in).isEnabled());
		assertFalse(AppDriver.menu(main).findItem(R.id.mnm_zoom_out).isEnabled());
	}

	@Test
	public void stayAwakeKeepsTheScreenOnAndLightsTheLamp() {
		MainFragmentActivity main = AppDriver.startMain().get();
		AppDriver.openChapter(main, 0, 0);
		int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(R.drawable.lamp_off, shadowOf(AppDriver.menu(main).findItem(R.id.mnm_stay_awake).getIcon()).getCreatedFromResId());
		AppDriver.select(main, R.id.mnm_stay_awake);
		// Masking with FLAG_KEEP_SCREEN_ON isolates that bit from the other window flags.
		assertEquals(flag, main.getWindow().getAttributes().flags & flag);
		assertTrue(prefs(main).getBoolean("stay_awake", false));
		assertEquals(R.drawable.lamp_on, shadowOf(AppDriver.menu(main).findItem(R.id.mnm_stay_awake).getIcon()).getCreatedFromResId());
		AppDriver.select(main, R.id.mnm_stay_awake);
		assertEquals(0, main.getWindow().getAttributes().flags & flag);
		assertFalse(prefs(main).getBoolean("stay_awake", true));
		assertEquals(R.drawable.lamp_off, shadowOf(AppDriver.menu(main).findItem(R.id.mnm_stay_awake).getIcon()).getCreatedFromResId());
	}

	@Test
	public void lightDarkSwitchesScreensAndRows() {
		MainFragmentActivity main = AppDriver.startMain().get();
		int white = main.getResources().getColor(R.color.white);
		int black = main.getResources().getColor(R.color.black);
		int gray = main.getResources().getColor(R.color.gray);
		assertEquals(white, background(main.mainFragment.root));
		// The light item toggles contrast between 0 and 1; at 1, backgrounds turn black and row
		// titles gray, on the book list and in the chapter.
		AppDriver.select(main, R.id.mnm_light);
		assertEquals(1, prefs(main).getInt("contrast", 0));
		assertEquals(black, background(main.mainFragment.root));
		assertEquals(gray, ((TextView) row(main, R.id.bookList, 0).findViewById(R.id.title)).getCurrentTextColor());
		AppDriver.openChapter(main, 0, 0);
		assertEquals(black, background(main.chapterFragment.rootView.findViewById(R.id.root)));
		assertEquals(gray, ((TextView) row(main, R.id.list, 0).findViewById(R.id.title)).getCurrentTextColor());
		AppDriver.back(main);
		AppDriver.select(main, R.id.mnm_light);
		assertEquals(0, prefs(main).getInt("contrast", 1));
		assertEquals(white, background(main.mainFragment.root));
		// Back at contrast 0, only "not gray" is required of the row text.
		assertNotEquals(gray, ((TextView) row(main, R.id.bookList, 0).findViewById(R.id.title)).getCurrentTextColor());
	}

	@Test
	public void searchKeyAndBackLeadHomeThenAskBeforeClosing() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// onKeyDown returns true when the search key is handled.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		AppDriver.idle(1000);
		assertTrue(main.currentScreen instanceof SearchFragment);
		assertSame(main.searchFragment, main.currentScreen);
		// Back from search returns to the main fragment.
		AppDriver.back(main);
		assertSame(main.mainFragment, main.currentScreen);
		AppDriver.openChapter(main, 0, 0);
		AppDriver.back(main);
		assertSame(main.mainFragment, main.currentScreen);
		assertTrue(main.mainFragment.isVisible());
		assertEquals("Genesis|", shown(main.findViewById(R.id.titlebar)));
		// Back from a chapter returns to the chapter grid of its book, not to the book list.
		assertEquals(1, main.mainFragment.flipper.getDisplayedChild());

		AppDriver.back(main);
		assertEquals(0, main.mainFragment.flipper.getDisplayedChild());
		AppDriver.back(main);
		// Back on the book list shows an exit question: negative keeps the activity, positive
		// finishes it.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.idle(0);
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());
		AppDriver.back(main);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreatedActivityShowsTheSameChapter() {
		ActivityController<MainFragmentActivity> controller = AppDriver.startMain();
		MainFragmentActivity main = controller.get();
		// Chapter index 2 is Genesis 3; the right button then moves to chapter 4.
		ChapterFragment chapter = AppDriver.openChapter(main, 0, 2);
		chapter.navigation.getRightButton().performClick();
		// Recreating gives a new activity whose fragment manager restores a new ChapterFragment,
		// and the activity's fields must point at that restored fragment.
		controller.recreate();
		AppDriver.idle(1000);
		MainFragmentActivity again = controller.get();
		assertNotSame(main, again);
		ChapterFragment shown = (ChapterFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
		assertNotSame(chapter, shown);
		assertSame(shown, again.chapterFragment);
		assertSame(shown, again.currentScreen);
		assertEquals("<|Genesis|Chapter  4/50|>|", shown(shown.navigation));
		assertEquals(26, shown.verseList.getCount());
		assertTrue(AppDriver.menu(again).findItem(R.id.mnm_zoom_in) != null);

		// Back from the restored chapter puts the main fragment back in the container with its 39
		// books.
		AppDriver.back(again);
		assertSame(again.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view), again.mainFragment);
		assertSame(again.mainFragment, again.currentScreen);
		assertEquals(39, ((ListView) again.findViewById(R.id.bookList)).getCount());
	}
}
