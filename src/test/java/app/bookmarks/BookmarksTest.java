/*
 * Robolectric tests that drive the main activity through AppDriver: they open Genesis 1,
 * long-press verse rows, pick context menu items by title, and work the bookmark dialog, the
 * bookmark and favourite tabs and the share items. Each outcome is checked both on screen (verse
 * text colour, favourite icon, list rows) and in the rows of tables "b" and "f" of
 * AppSettings.bookmarkStore, read with a raw query. Tests that check analytics start through
 * startAgreed, which accepts consent and empties the recorded events first. The restart test
 * replaces the store and BibleStorage, so marks must come back from what was saved.
 */
package app.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenlelor.android.BibleEN_kjv.AppDriver;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;
import com.zenlelor.android.BibleEN_kjv.R;
import com.zenlelor.android.BibleLib.db.BibleLibDatabase;
import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;
import com.zenlelor.android.BibleLib.view.ColorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bible.data.BibleStorage;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	/**
	 * Store link the Facebook and Twitter share URLs are expected to carry.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.zenlelor.android.BibleEN_kjv";
	/**
	 * Text of Genesis 1:3, which is the verse list's row at position 2.
	 */
	private static final String GEN_1_3 = "And God said, Let there be light: and there was light.";

	/**
	 * Runs after every test, whether its assertions passed or failed.
	 */
	@After
	public void cancelTimers() throws Exception {
		AppDriver.cancelTimers();
	}

	/**
	 * Measures the list and lays it out in a 480 by 8000 pixel box so rows exist as child views;
	 * getChildAt counts from the first visible row, so position matches the adapter only while the
	 * list is scrolled to the top.
	 */
	static View row(ListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 8000);
		return list.getChildAt(position);
	}

	/** Long-presses a row and taps the context menu item with the given title. */
	static void longPress(ListView list, int position, String item) {
		// performLongClick returns false when no handler takes the long press, so a row without a
		// context menu fails here.
		assertTrue(row(list, position).performLongClick());
		// Lets posted work run so the context menu dialog is showing before it is read.
		AppDriver.idle(0);
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Matches the item by its shown title, so the menu's wording is part of each test.
			if (menu.getAdapter().getItem(i).toString().equals(item)) {
				// The view argument is null; the position and the id are both i.
				menu.performItemClick(null, i, i);
				AppDriver.idle(0);
				return;
			}
		}
		// Reached when no item has that title, for example "Add to favourites" on a verse that is
		// already a favourite.
		throw new AssertionError("no menu item " + item);
	}

	/** The rows of a table of the app's store, as "col|col|;" per row. */
	static String rows(String table, String columns) {
		StringBuilder sb = new StringBuilder();
		// Both tables must have columns b, c and v; rows come back in book, chapter, verse order,
		// whatever order they were saved in.
		Cursor c = AppSettings.bookmarkStore.getReadableDatabase().rawQuery("SELECT " + columns + " FROM " + table + " ORDER BY b,c,v", null);
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++)
				sb.append(c.getString(i)).append('|');
			sb.append(';');
		}
		c.close();
		// A single row of "b,c,v,t" at Genesis 1:1 gives "1|1|1|<text>|;"; an empty table gives an
		// empty string.
		return sb.toString();
	}

	/**
	 * From the assertions below: et holds the trimmed note, ei the colour swatch index and t the
	 * verse text.
	 */
	static String bookmarks() {
		return rows("b", "b,c,v,et,ei,t");
	}

	static String favourites() {
		return rows("f", "b,c,v,t");
	}

	/** Starts the app and agrees to the consent question, which turns the analytics on. */
	static MainFragmentActivity startAgreed() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// Assumes the consent dialog is showing once the activity has started.
		AppDriver.consentDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		// Empties the events recorded so far, so lastEvent later finds only events the test itself
		// caused.
		FirebaseAnalytics.getInstance(main).a.events.clear();
		return main;
	}

	static BookmarkDlg bookmarkDialog() {
		// Casts the latest dialog, so call it right after the bookmark dialog opened and before
		// any other dialog shows.
		return (BookmarkDlg) ShadowDialog.getLatestDialog();
	}

	/** The one selected colour swatch of the dialog. */
	static int selectedColor(Dialog dlg) {
		// Swatch ids are in index order, so the returned value is a markColor index.
		int[] ids = { R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9 };
		int sel = -1;
		for (int i = 0; i < ids.length; i++) {
			if (((ColorView) dlg.findViewById(ids[i])).isSelected()) {
				// Fails when a second swatch is also selected; the result is -1 when none is
				// selected.
				assertEquals(-1, sel);
				sel = i;
			}
		}
		return sel;
	}

	static int verseColor(ChapterFragment ch, int position) {
		// A bookmarked verse shows its text in the markColor of the stored index, which this reads
		// back.
		return ((TextView) row(ch.verseList, position).findViewById(R.id.title)).getCurrentTextColor();
	}

	@Test
	public void bookmarkDialogAddsChangesAndRemovesAColouredNote() {
		MainFragmentActivity main = AppDriver.startMain().get();
		ChapterFragment ch = AppDriver.openChapter(main, 0, 0);
		// Colour before any mark, compared again once the bookmark is removed.
		int plain = verseColor(ch, 2);

		longPress(ch.verseList, 2, "Bookmark");
		BookmarkDlg dlg = bookmarkDialog();
		assertEquals("Gen 1:3", shadowOf(dlg).getTitle().toString());
		// The remove button is hidden while the verse has no bookmark.
		assertEquals(View.INVISIBLE, dlg.findViewById(R.id.btn2).getVisibility());
		// A new bookmark opens with some swatch already chosen.
		assertTrue(selectedColor(dlg) >= 0);
		dlg.findViewById(R.id.c3).performClick();
		assertEquals(3, selectedColor(dlg));
		((EditText) dlg.findViewById(R.id.text)).setText("  light  ");
		dlg.findViewById(R.id.btn1).performClick();
		assertFalse(dlg.isShowing());
		// The note "  light  " is stored trimmed as "light", with colour index 3.
		assertEquals("1|1|3|light|3|" + GEN_1_3 + "|;", bookmarks());
		assertEquals(AppSettings.markColor(3), verseColor(ch, 2));

		longPress(ch.verseList, 2, "Bookmark");
		dlg = bookmarkDialog();
		assertEquals(3, selectedColor(dlg));
		assertEquals("light", ((EditText) dlg.findViewById(R.id.text)).getText().toString());
		// An existing bookmark shows the remove button along with its stored colour and note.
		assertEquals(View.VISIBLE, dlg.findViewById(R.id.btn2).getVisibility());
		dlg.findViewById(R.id.c7).performClick();
		((EditText) dlg.findViewById(R.id.text)).setText("day one");
		dlg.findViewById(R.id.btn1).performClick();
		// Saving again updates the one row rather than adding a second.
		assertEquals("1|1|3|day one|7|" + GEN_1_3 + "|;", bookmarks());
		assertEquals(AppSettings.markColor(7), verseColor(ch, 2));

		// Cancel changes nothing
		longPress(ch.verseList, 2, "Bookmark");
		dlg = bookmarkDialog();
		dlg.findViewById(R.id.c1).performClick();
		// btn3 closes the dialog without saving the swatch picked just before.
		dlg.findViewById(R.id.btn3).performClick();
		assertFalse(dlg.isShowing());
		assertEquals("1|1|3|day one|7|" + GEN_1_3 + "|;", bookmarks());

		// Remove asks first; its Cancel keeps the bookmark, its OK removes it
		longPress(ch.verseList, 2, "Bookmark");
		dlg = bookmarkDialog();
		dlg.findViewById(R.id.btn2).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Remove this bookmark?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Declining the confirmation leaves the bookmark dialog open.
		assertTrue(dlg.isShowing());
		dlg.findViewById(R.id.btn2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		assertFalse(dlg.isShowing());
		// An empty string means table "b" has no rows.
		assertEquals("", bookmarks());
		assertEquals(plain, verseColor(ch, 2));
	}

	@Test
	public void favouriteTogglesTheMarkAndTheMenuTitle() {
		// Started with consent given so the favourite events are recorded.
		MainFragmentActivity main = startAgreed();
		ChapterFragment ch = AppDriver.openChapter(main, 0, 0);
		assertEquals(View.INVISIBLE, row(ch.verseList, 2).findViewById(R.id.fav).getVisibility());

		longPress(ch.verseList, 2, "Add to favourites");
		assertEquals("1|1|3|" + GEN_1_3 + "|;", favourites());
		assertEquals(View.VISIBLE, row(ch.verseList, 2).findViewById(R.id.fav).getVisibility());
		// Only the chosen row gets the favourite icon.
		assertEquals(View.INVISIBLE, row(ch.verseList, 1).findViewById(R.id.fav).getVisibility());
		assertEquals("add", AppDriver.lastEvent("favourite").getString("action"));

		// The menu title has switched; longPress would throw if "Add to favourites" were still
		// shown.
		longPress(ch.verseList, 2, "Remove from favourites");
		assertEquals("", favourites());
		assertEquals(View.INVISIBLE, row(ch.verseList, 2).findViewById(R.id.fav).getVisibility());
		assertEquals("remove", AppDriver.lastEvent("favourite").getString("action"));
	}

	@Test
	public void tabsListBookmarksAndFavouritesAndEditThem() {
		MainFragmentActivity main = AppDriver.startMain().get();
		ChapterFragment ch = AppDriver.openChapter(main, 0, 0);
		// Sets up one bookmark on Genesis 1:3 in colour 5 with no note, then favourites on Genesis
		// 1:1 and 1:3.
		longPress(ch.verseList, 2, "Bookmark");
		BookmarkDlg dlg = bookmarkDialog();
		dlg.findViewById(R.id.c5).performClick();
		dlg.findViewById(R.id.btn1).performClick();
		longPress(ch.verseList, 0, "Add to favourites");
		longPress(ch.verseList, 2, "Add to favourites");
		// Leaves the chapter before switching to the bookmark tabs.
		AppDriver.back(main);

		main.findViewById(R.id.nav_bookmark_list).performClick();
		AppDriver.idle(1000);
		BookmarkTabsFragment tabs = main.bookmarkTabsFragment;
		assertSame(tabs, main.currentScreen);
		TabLayout tabLayout = tabs.rootView.findViewById(R.id.tabLayout);
		ViewPager pager = tabs.rootView.findViewById(R.id.viewPager);
		assertEquals("Bookmarks", tabLayout.getTabAt(0).getText().toString());
		assertEquals("Favourites", tabLayout.getTabAt(1).getText().toString());

		ListView marks = tabs.markersFragment.listView;
		View mark = row(marks, 0);
		assertEquals(1, marks.getAdapter().getCount());
		assertEquals("Genesis 1:3 " + GEN_1_3, ((TextView) mark.findViewById(R.id.title)).getText().toString());
		// An empty note is listed as "(no comment)".
		assertEquals("(no comment)", ((TextView) mark.findViewById(R.id.text)).getText().toString());
		// The swatch beside the row has the bookmark's colour as its background.
		assertEquals(AppSettings.markColor(5), ((ColorDrawable) mark.findViewById(R.id.mark_color1).getBackground()).getColor());

		// tap on a tab moves the page, a swipe of the page moves the tab
		tabLayout.getTabAt(1).select();
		AppDriver.idle(0);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		AppDriver.idle(0);
		assertEquals(0, tabLayout.getSelectedTabPosition());
		pager.setCurrentItem(1);
		AppDriver.idle(0);
		assertEquals(1, tabLayout.getSelectedTabPosition());

		ListView favs = tabs.favoritesFragment.listView;
		// Both favourites are listed; position 1 is Genesis 1:3.
		assertEquals(2, favs.getAdapter().getCount());
		assertEquals("Genesis 1:3 " + GEN_1_3, ((TextView) row(favs, 1).findViewById(R.id.title)).getText().toString());
		// Removing from the tab list deletes the row in table "f" and shrinks the list at once.
		longPress(favs, 1, "Remove from favourites");
		assertEquals(1, favs.getAdapter().getCount());
		assertEquals("1|1|1|In the beginning God created the heaven and the earth.|;", favourites());

		tabLayout.getTabAt(0).select();
		AppDriver.idle(0);
		// In the tab list the menu item reads "Edit bookmark" instead of "Bookmark".
		longPress(marks, 0, "Edit bookmark");
		dlg = bookmarkDialog();
		// The dialog opens with the stored swatch 5.
		assertEquals(5, selectedColor(dlg));
		dlg.findViewById(R.id.c8).performClick();
		((EditText) dlg.findViewById(R.id.text)).setText("light");
		dlg.findViewById(R.id.btn1).performClick();
		assertEquals("1|1|3|light|8|" + GEN_1_3 + "|;", bookmarks());
		// After saving, the list row shows the new note.
		assertEquals("light", ((TextView) row(marks, 0).findViewById(R.id.text)).getText().toString());

		// the loaded chapter follows both changes
		AppDriver.back(main);
		ch = AppDriver.openChapter(main, 0, 0);
		assertEquals(View.INVISIBLE, row(ch.verseList, 2).findViewById(R.id.fav).getVisibility());
		assertEquals(View.VISIBLE, row(ch.verseList, 0).findViewById(R.id.fav).getVisibility());
		// The verse text takes the new colour 8.
		assertEquals(AppSettings.markColor(8), verseColor(ch, 2));
	}

	@Test
	public void shareOpensTheIntentsItBuildsAndLogsThem() {
		// Consent is given so the share events are recorded.
		MainFragmentActivity main = startAgreed();
		ChapterFragment ch = AppDriver.openChapter(main, 0, 0);
		// The shared text is the short reference, a space and the verse text.
		String text = "Gen 1:3 " + GEN_1_3;

		longPress(ch.verseList, 2, "Share on Facebook");
		// getNextStartedActivity takes the intent off the queue, so each check sees only what the
		// last press started.
		Intent fb = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		// The store link goes in as it is; only the verse text is encoded.
		assertEquals("http://www.facebook.com/sharer.php?u=" + STORE + "&t=" + Uri.encode(text), fb.getData().toString());
		assertEquals("facebook", AppDriver.lastEvent("share").getString("method"));

		longPress(ch.verseList, 2, "Share on Twitter");
		Uri tw = shadowOf(main).getNextStartedActivity().getData();
		assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode(text) + "&url=" + Uri.encode(STORE), tw.toString());
		assertEquals("twitter", AppDriver.lastEvent("share").getString("method"));
		// a longer text (Gen 1:7) is cut to its first 117 characters
		longPress(ch.verseList, 6, "Share on Twitter");
		String gen17 = "Gen 1:7 " + BibleStorage.getInstance().getVerse(1, 1, 7).text;
		// Makes sure the text is long enough for the cut to happen: buildTwitterUrl cuts texts
		// longer than 116 characters to their first 117.
		assertTrue(gen17.length() > 117);
		// getQueryParameter decodes the text, so it is compared with the raw first 117 characters.
		assertEquals(gen17.substring(0, 117), shadowOf(main).getNextStartedActivity().getData().getQueryParameter("text"));

		longPress(ch.verseList, 2, "Share");
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, more.getAction());
		// The chooser carries the send intent as its EXTRA_INTENT.
		Intent send = more.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("share-more", AppDriver.lastEvent("share").getString("method"));

		// no app can take it: nothing opens, the error is logged
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		longPress(ch.verseList, 2, "Share");
		// Nothing is queued because the start threw.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("share-error", AppDriver.lastEvent("share").getString("method"));
	}

	@Test
	public void marksSurviveARestart() {
		// The controller is kept so this activity can be destroyed later.
		ActivityController<MainFragmentActivity> controller = AppDriver.startMain();
		ChapterFragment ch = AppDriver.openChapter(controller.get(), 0, 0);
		longPress(ch.verseList, 2, "Bookmark");
		BookmarkDlg dlg = bookmarkDialog();
		dlg.findViewById(R.id.c2).performClick();
		((EditText) dlg.findViewById(R.id.text)).setText("light");
		dlg.findViewById(R.id.btn1).performClick();
		// Favourite on Genesis 1:4, the row at position 3.
		longPress(ch.verseList, 3, "Add to favourites");

		// the app's process ends (the store closes) and starts again with a new store and text
		controller.pause().stop().destroy();
		// New instances hold nothing in memory, so the marks checked below must come from what was
		// saved.
		AppSettings.bookmarkStore = new BibleLibDatabase(RuntimeEnvironment.getApplication());
		BibleStorage.instance = new BibleStorage(RuntimeEnvironment.getApplication());
		ch = AppDriver.openChapter(AppDriver.startMain().get(), 0, 0);
		assertEquals(AppSettings.markColor(2), verseColor(ch, 2));
		assertEquals(View.VISIBLE, row(ch.verseList, 3).findViewById(R.id.fav).getVisibility());
		longPress(ch.verseList, 2, "Bookmark");
		// The reopened dialog shows the saved note and swatch.
		assertEquals("light", ((EditText) bookmarkDialog().findViewById(R.id.text)).getText().toString());
		assertEquals(2, selectedColor(bookmarkDialog()));
	}
}
