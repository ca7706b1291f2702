/*
 * Runs the main screen, a ViewFlipper that shows the books of the current testament and, once a
 * book is tapped, a chapter grid for that book. Tapping a book fills the grid, sets flipperState
 * to 1 and flips to it. Tapping a chapter starts ChapterActivity with the bookNo and chNo extras.
 * The title bar text depends on flipperState and currentBook, so the steps that change them call
 * updateTitlebar. The options menu switches testament, toggles light or dark contrast, opens
 * SearchActivity, or launches share and market intents.
 */
package com.zenlelor.android.BibleLib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.BibleType;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.util.AppAnimations;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;
import com.zenlelor.android.BibleLib.view.Titlebar;
import com.zenlelor.android.BibleLib.view.adapter.BookAdapter;
import com.zenlelor.android.BibleLib.view.adapter.ChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivityBase extends FlipperActivity {

	private Titlebar titlebar;
	private ListView bookList;
	private GridView chapterList;	
	private ViewGroup root;

	private AdView adView = null;
	/**
	 * Set only by showBookChapters; updateTitlebar reads it only when flipperState is not 0, and
	 * showBookChapters sets flipperState only after assigning this field.
	 */
	private Book currentBook = null;// null if not selected
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setTitle(getString(R.string.app_name));
		setContentView(R.layout.act_main_base);
			
		AppAnimations.Initialize(this);
		Settings.Initialize(this);

		// flipper and flipperState are inherited from FlipperActivity; flipperState is the
		// displayed child index, with 1 meaning the chapter grid.
		flipper = (ViewFlipper) findViewById(R.id.flipper);		
		// Bible.init runs before any Bible.getBible() call in this class, including the font
		// checks just below.
		Bible.init(this); 
		if (Bible.getBible().useCustomFont())
			Settings.loadCustomFont();
		if (Bible.getBible().useCustomItalicFont())
			Settings.loadCustomItalicFont();		

		root = (ViewGroup) findViewById(R.id.root);
		// root must be looked up first because updateContrast paints its background.
		updateContrast();
		
		titlebar = (Titlebar) findViewById(R.id.titlebar);

		bookList = (ListView) findViewById(R.id.bookList);	
		chapterList = (GridView) findViewById(R.id.chList);
		
	    bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Book book = (Book)parent.getAdapter().getItem(position);
				showBookChapters(book, false);				
			}
		});		
		chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Integer chapterNo = (Integer)parent.getAdapter().getItem(position);
				showChapterVerses(chapterNo);		
			}
		});	
		
		
		ImageView nbbl = (ImageView)findViewById(R.id.nav_bookmark_list);
		nbbl.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				showUList();	
			}
		});
	
		showBibleBooks();
	}
	
	/**
	 * Replaces the book adapter with the current testament's books; it is called again after a
	 * testament switch or a contrast change.
	 */
	private void showBibleBooks()
	{
		bookList.setAdapter(new BookAdapter(this, Bible.getBible().getBooks()));
		updateTitlebar();
	}
	
	/**
	 * Rebuilds the chapter grid only for a different book or when reLoad is true; a book with 3
	 * chapters gives the items 1, 2, 3. With reLoad true, as after a contrast change, the adapter
	 * is refreshed without flipping or retitling.
	 */
	private void showBookChapters(Book book, boolean reLoad)
	{		
		// Comparison is by reference, so tapping the same Book object again keeps the existing
		// adapter.
		if ((currentBook != book) || reLoad) {
			currentBook = book;	
			List<Integer> chapters = new ArrayList<Integer>();
			for(int i=1; i<=book.getChaptersCount(); i++)	
				chapters.add(i);
			chapterList.setAdapter(new ChapterAdapter(this, chapters));			
		}
		if (!reLoad) {
			flipperState = 1;
			setAnimationNext();
			flipper.setDisplayedChild(flipperState);
			updateTitlebar();			
		}
	}
	
	/**
	 * chapterNo is 1-based, as produced by the list built in showBookChapters.
	 */
	private void showChapterVerses(int chapterNo)
	{
		Intent i = new Intent(this, ChapterActivity.class);
		i.putExtra("bookNo", currentBook.getId());
		i.putExtra("chNo", chapterNo);
		startActivity(i);
	}
	
	private void showSearch()
	{
		Intent i = new Intent(this, SearchActivity.class);
		if (currentBook != null)
			i.putExtra("bookNo", currentBook.getId());
		startActivity(i);
	}
	
	private void showUList()
	{
		Intent i = new Intent(this, UserBookmarksActivityBase.class);
		startActivity(i);
	}
	
	/**
	 * Overrides FlipperActivity's hook; here it only refreshes the title bar from flipperState.
	 */
	@Override
	protected void backEvent()
	{				
		updateTitlebar();	
	}

	protected void updateTitlebar()
	{
		// The book list shows the name of the selected testament, and the chapter grid shows the
		// current book's text.
		if (flipperState == 0) 
			if (Bible.getBible().getBibleType() == BibleType.OT)
				titlebar.setText(getString(R.string.str_ot));
			else
				titlebar.setText(getString(R.string.str_nt));
		else
			titlebar.setText(currentBook.getText());
	}

	// Social	
	
	private String getMarketUrl(boolean isWeb)
	{
	    // Joins either the web or the app market prefix with the shared details suffix.
	    return getString((isWeb) ? R.string.market_url_web : R.string.market_url) + getResources().getString(R.string.market_details);
	}
	
	private String getPreporuka()
	{
		return getResources().getString(R.string.str_recommendation);			
	}
	
    private String getFacebookUrl() {
	    return "http://www.facebook.com/sharer.php?u=" + getMarketUrl(true) + "&t=" + getPreporuka();    	
    }
    private String getTwetterUrl() {
    	return "https://twitter.com/intent/tweet?text=" + getPreporuka() + "&url=" + getMarketUrl(true) + "&via=SampleStudio";   	
    }	
	private String getGooglePlusUrl() {    	
    	return "https://plus.google.com/share?url=" + getMarketUrl(true); 
	}
	
	/**
	 * Checks item ids in turn. The share and market items only build an Intent, which is started
	 * at the end, and an item that builds none falls through to the superclass. A failed
	 * startActivity makes the result false, while the plain-text share returns true even when no
	 * activity can take it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
		
		String market_detailes_link = getString(R.string.market_details);			
		Intent i = null;
		
		if (item.getItemId() == R.id.mnm_ont) {
  			// When the chapter grid is showing, goBack(false) is called before the book list is
  			// refilled for the other testament.
  			if (flipperState > 0)
				goBack(false);
			Bible.getBible().switchBibleType();
			showBibleBooks();
		}
		else
			if (item.getItemId() == R.id.mnm_light) {
				Settings.changeContrast();
				updateContrast();			
				// Adapters are rebuilt after the contrast change; the chapter grid is rebuilt with
				// reLoad true so the flipper stays where it is.
				showBibleBooks();
				if (currentBook != null)
					showBookChapters(currentBook, true);
			}
			else
				if (item.getItemId() == R.id.mnm_search) {
					showSearch();
				}
				else {
					if (item.getItemId() == R.id.mnm_share_facebook) {
					    i = new Intent(Intent.ACTION_VIEW);
					    i.setData(Uri.parse(getFacebookUrl()));
					}
					else if (item.getItemId() == R.id.mnm_share_tweteer) {				
						i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(getTwetterUrl()));
					}
					else if (item.getItemId() == R.id.mnm_share_googlep) {
						i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(getGooglePlusUrl()));
					}
					else if (item.getItemId() == R.id.mnm_rate) {				
						i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(getString(R.string.market_url) + market_detailes_link));
					}
					else if (item.getItemId() == R.id.mnm_more_app) {
						i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(getString(R.string.market_url) + getString(R.string.market_developer)));
					}
					else if (item.getItemId() == R.id.mnm_share_more) {
						i = new Intent(android.content.Intent.ACTION_SEND);					
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.getAppFullName(this, true));
						i.putExtra(android.content.Intent.EXTRA_TEXT, getPreporuka() + "\n\n" + getMarketUrl(true));
						try
						{
							startActivity(Intent.createChooser(i, getText(R.string.str_share)));
							return handled;
						} catch(ActivityNotFoundException ex) {
							return handled;
						}
					}
					if (i == null)
						handled = super.onOptionsItemSelected(item);
					else
						try { startActivity(i);	}	catch (Exception e) { handled = false; }
				}
		return handled;
	}	
	
	protected void updateContrast()
	{
		root.setBackgroundColor(getResources().getColor(Settings.getContrast() == Settings.CONTRAST_LIGHT ? R.color.white : R.color.black));		
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mnmONT = menu.findItem(R.id.mnm_ont);
		// The switch item is shown only for a Bible with both testaments, and its title names the
		// testament not currently shown.
		if (Bible.getBible().getType() != BibleType.OTNT)
			mnmONT.setVisible(false);
		else
			if (Bible.getBible().getBibleType() == BibleType.OT)
				mnmONT.setTitle(getString(R.string.str_nt));
			else
				mnmONT.setTitle(getString(R.string.str_ot));
	
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The hardware search key opens the same search as the menu item, passing the current book
		// if one is chosen.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			showSearch();
			handled = true;
		}
		else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	public void onDestroy() {
		// Each cleanup has its own try, so a failure in one does not skip the other or
		// super.onDestroy.
		try {
			if (adView != null)
				adView.destroy();
		}
		catch(Exception ex) {}
		try {
			Settings.getDB().close();
		} 
		catch(Exception ex) {}		
		super.onDestroy();
	}
	
}
