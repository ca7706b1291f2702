/*
 * Shows one chapter of a book as a list of verses and moves between chapters with the navigation
 * bar's buttons. onCreate reads the book and chapter from the intent extras, preferring a chapter
 * saved by onSaveInstanceState. showChapter rebuilds the list whenever currentChapter or the font
 * scale changes. A long press on a verse opens a menu to bookmark, favourite or share it, and the
 * pressed row is kept in currentMenuInfo for those actions.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.BibleType;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Chapter;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;
import com.zenlelor.android.BibleLib.view.Navigation;
import com.zenlelor.android.BibleLib.view.adapter.VerseAdapter;

import java.util.List;

public class ChapterActivity extends Activity {

	Navigation navigation;
	Book currentBook;
	Chapter chapter;
	int currentChapter;
	String chapter_label = "";
	ListView list;
	private AdView adView = null;

	/**
	 * Steps one chapter and redraws, but ignores a press at either end. In a 5-chapter book, right
	 * at chapter 5 or left at chapter 1 returns without calling showChapter, and any other view id
	 * is ignored.
	 */
	protected void navigate(int viewId) {
		if (viewId == R.id.nav_btn_right) { // next
			if (currentChapter == currentBook.getChaptersCount()) {
				return;
			}
			currentChapter++;
		} else if (viewId == R.id.navLeft) { // previous
			if (currentChapter == 1) {
				return;
			}
			currentChapter--;
		} else {
			return;
		}
		showChapter();
	}

	View.OnClickListener onNavigationClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			navigate(v.getId());
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_chapter_base);

		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		// The background follows the contrast setting: white for the light mode, black otherwise.
		root.setBackgroundColor(getResources().getColor(Settings.getContrast() == Settings.CONTRAST_LIGHT ? R.color.white : R.color.black));
		list = (ListView) findViewById(R.id.list);

		navigation = (Navigation) findViewById(R.id.navigation);

		// set current book and chapter

		Bundle extras = getIntent().getExtras();
		int bookNo = extras.getInt("bookNo");

		currentBook = Bible.getBible(this).getBook(bookNo);

		// An unknown book number closes the activity at once; the return stops the rest of setup
		// from using a null book.
		if (currentBook == null) {
			finish();
			return;
		}
		currentChapter = extras.getInt("chNo");
		// A chapter saved on recreation wins over the one in the intent; 0, the default when
		// nothing was saved, keeps the intent's chapter.
		if (savedInstanceState != null) {
			int cc = savedInstanceState.getInt("chNo", 0);
			if (cc > 0) {
				currentChapter = cc;
			}
		}
		navigation.getLeftButton().setOnClickListener(onNavigationClick);
		navigation.getRightButton().setOnClickListener(onNavigationClick);
		String txt = currentBook.getText();
		// The title drops everything from " (" on, so "Name (Extra)" becomes "Name" before
		// getShorterChName shortens it.
		int ix = txt.indexOf(" (");
		if (ix != -1) {
			txt = txt.substring(0, ix);
		}
		navigation.setTitle(Bible.getBible().getShorterChName(txt));
		setTitle(Bible.getBible().getBibleType() == BibleType.OT ? getString(R.string.str_ot) : getString(R.string.str_nt));

		list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.verse_list_menu, menu);

				if (menuInfo != null) {
					AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

					// The menu position indexes the current chapter's verse list directly; a verse
					// that is already a favourite gets the remove title on the same item.
					Verse verse = chapter.getList().get(mInfo.position);
					if (verse.getFav()) {
						MenuItem mnm = menu.findItem(R.id.mnm_favorite);
						mnm.setTitle(getString(R.string.str_favorite_rm));
					}

				}
			}
		});

		chapter_label = getString(R.string.str_chapter);
		setStayAwake();
		showChapter();

		int verseNo = extras.getInt("verseNo");
		// Verse numbers start at 1 and list rows at 0, so verse 3 selects row 2; 0 or a missing
		// extra leaves the list at the top.
		if (verseNo > 0) {
			list.setSelection(verseNo - 1);
		}
		adView = Utils.createAd(this, R.id.advertisement);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back in onCreate so the reader stays on the chapter they moved to, not the one
			// first opened.
			outState.putInt("chNo", currentChapter);
		}
	}

	protected void showChapter() {
		// A new VerseAdapter is made on every call. The navigation text is the label, two spaces
		// and the position, e.g. 3/50 for chapter 3 of a 50-chapter book.
		chapter = currentBook.getChapter(currentChapter);
		List<Verse> items = chapter.getList();
		navigation.setText(chapter_label + "  " + currentChapter + "/" + currentBook.getChaptersCount());
		list.setAdapter(new VerseAdapter(this, items));

	}

	private String getMarketUrl() {
		return getResources().getString(R.string.zenlelor_bible_link);
	}

	private String getFacebookUrl(String text) {
		return "http://www.facebook.com/sharer.php?u=" + getMarketUrl();
	}

	private String getTwetterUrl(String text) {
		// Text longer than 116 characters is cut to its first 117; the text is encoded for the
		// query, the URL is put in as it is.
		return "https://twitter.com/intent/tweet?text=" + Uri.encode(text.length() > 116 ? text.substring(0, 117) : text) + "&url=" + getMarketUrl();
	}

	private String getVerseText(int position) {
		List<Verse> items = chapter.getList();
		Verse verse = items.get(position);
		// Formats the verse for sharing, e.g. short name "Ab", chapter 2 and verse 7 give "Ab 2:7
		// " followed by the verse text.
		return String.format("%s %d:%d %s", currentBook.getShortName(), currentChapter, verse.getId(), verse.getText());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;

		Intent intent = null;
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Keeps the last non-null menu info so the actions below still know which row was pressed.
		if (menuInfo != null) {
			currentMenuInfo = menuInfo;
		}
		if (item.getItemId() == R.id.mnm_bookmark) {
			showBmkDlg();
		} else if (item.getItemId() == R.id.mnm_favorite) {
			updateFav();

		} else if (item.getItemId() == R.id.mnm_share_facebook) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getFacebookUrl(getVerseText(currentMenuInfo.position))));
		} else if (item.getItemId() == R.id.mnm_share_tweteer) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getTwetterUrl(getVerseText(currentMenuInfo.position))));
		} else if (item.getItemId() == R.id.mnm_share_more) {
			// Other sharing sends the verse text and the store link through a chooser. It returns
			// here because it starts its own activity, and a missing handler is ignored.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.getAppFullName(this, true));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getVerseText(currentMenuInfo.position) + "\n\n" + getMarketUrl());
			try {
				startActivity(Intent.createChooser(emailIntent, getString(R.string.str_share)));
			} catch (ActivityNotFoundException ex) {
				// no app available for sharing
			}
			return result;

		}
		if (intent == null) {
			result = super.onOptionsItemSelected(item);
		} else {
			startActivity(intent);
		}
		return result;

	}

	protected void notifyListChanged() {
		((VerseAdapter) list.getAdapter()).notifyDataSetChanged();
	}

	protected void setStayAwake() {
		// Applies the stored setting to the window; it runs on create and again each time the
		// option toggles it.
		if (Settings.getStayAwake()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == R.id.mnm_zoom_in) {
			Settings.incFontScale();
			showChapter();
		} else if (item.getItemId() == R.id.mnm_zoom_out) {
			Settings.descFontScale();
			showChapter();
		} else if (item.getItemId() == R.id.mnm_stay_awake) {
			// Toggles the stored setting first, then setStayAwake applies the new value to the
			// window.
			Settings.setStayAwake(!Settings.getStayAwake());
			setStayAwake();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mnm = menu.findItem(R.id.mnm_zoom_out);
		// The matching zoom item is disabled at each end of the font scale.
		mnm.setEnabled(Settings.getFontScale() != Settings.MIN_FONT_SCALE);
		mnm = menu.findItem(R.id.mnm_zoom_in);
		mnm.setEnabled(Settings.getFontScale() != Settings.MAX_FONT_SCALE);

		mnm = menu.findItem(R.id.mnm_stay_awake);
		if (Settings.getStayAwake()) {
			mnm.setIcon(R.drawable.lamp_on);
		} else {
			mnm.setIcon(R.drawable.lamp_off);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.chapter_menu, menu);
		return true;
	}

	/**
	 * Set in onContextItemSelected and read by updateFav and showBmkDlg; it is null until the
	 * first context item is chosen.
	 */
	private AdapterView.AdapterContextMenuInfo currentMenuInfo = null;

	/**
	 * Flips the pressed verse's favourite state in both the database and the Verse object, then
	 * redraws the rows.
	 */
	private void updateFav() {
		Verse verse = chapter.getList().get(currentMenuInfo.position);
		if (verse.getFav()) {
			Settings.getDB().rmFav(currentBook.getId(), chapter.getId(), verse.getId());
			verse.setFav(false);
		} else {
			Settings.getDB().addFav(currentBook.getId(), chapter.getId(), verse.getId(), verse.getText());
			verse.setFav(true);
		}
		notifyListChanged();

	}

	/**
	 * Index -1 means remove, and the verse loses its bookmark only if the database removed a row.
	 * Otherwise a new Bookmark is set only when the add or update reports more than 0 rows. If
	 * that write fails, the verse keeps its old bookmark, or stays without one when adding.
	 */
	protected void updateBmk(Verse verse, int colorIndex, String result) {
		Bookmark bmk = verse.getBookmark();
		if (colorIndex == -1) {
			if (Settings.getDB().rmBmk(currentBook.getId(), chapter.getId(), verse.getId()) > 0) {
				verse.setBookmark(null);
			}
		} else {
			if (bmk == null) // add
			{
				if (Settings.getDB().addBmk(currentBook.getId(), chapter.getId(), verse.getId(), verse.getText(), result, colorIndex) > 0) {
					bmk = new Bookmark(colorIndex, result);
				}
			} else { // update

				if (Settings.getDB().updateBmk(currentBook.getId(), chapter.getId(), verse.getId(), result, colorIndex) > 0) {
					bmk = new Bookmark(colorIndex, result);
				}

			}
			verse.setBookmark(bmk);
		}

	}

	protected void showBmkDlg() {
		Verse verse = chapter.getList().get(currentMenuInfo.position);
		Bookmark bmk = verse.getBookmark();
		String title = Utils.getFullVerseId(currentBook.getShortName(), chapter.getId(), verse.getId());
		// -1 tells the dialog the verse has no bookmark yet; an existing bookmark fills in its
		// color index and text.
		int colorIndex = -1;
		String text = "";
		if (bmk != null) {
			colorIndex = bmk.getId();
			text = bmk.getText();
		}
		BookmarkDlg dialog = new BookmarkDlg(this, title, colorIndex, text);
		// The callback saves the choice through updateBmk for the verse captured here, then
		// redraws the list.
		dialog.setDialogResult(new BookmarkDlg.OnCustomDialogResult() {
			@Override
			public void finish(int colorIndex, String result) {
				updateBmk(verse, colorIndex, result);
				notifyListChanged();
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroy() {
		// Frees the ad view before the activity ends; a failure there is ignored so
		// super.onDestroy still runs.
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception ex) {

		}
		super.onDestroy();
	}

}
