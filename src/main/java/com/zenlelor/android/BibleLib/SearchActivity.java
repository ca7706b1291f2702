/*
 * Searches verse text for the user's words within one testament, either all its books or one
 * chosen in the spinner. onClick turns the input into lowercase terms, opens a cancelable progress
 * dialog and starts a SearchingTask. The task scans verses off the UI thread and keeps a verse
 * only when its lowercased text contains every term. While it runs, the task writes searchMessage
 * and reads searchProgress, and a Handler runnable copies the message into the dialog every 250
 * ms. Tapping a result opens ChapterActivity at that verse.
 */
package com.zenlelor.android.BibleLib;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.BibleType;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.model.Chapter;
import com.zenlelor.android.BibleLib.model.SearchResult;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.view.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private SearchAdapter adapter;
	private Spinner spnBooks;
	private ProgressDialog pd = null;
	private String strSuccessFormat;
	private String strVerse;
	private String strVerses;
	private ToggleButton tgbNT;
	private ToggleButton tgbOT;
	private List<String> wordsToSearch = new ArrayList<String>();
	/**
	 * Progress text prefix listing the terms; it is built in onClick and read by the task when it
	 * composes searchMessage.
	 */
	StringBuffer sbSearchFor;
	private List<SearchResult> resultList = new ArrayList<SearchResult>();
	/**
	 * Upper bound on collected matches; the scan stops once this many verses have matched.
	 */
	private final int MAX_RESULT = 100;
	/**
	 * Set true when the task starts and false when the progress dialog is cancelled; the scan
	 * loops and searchMessageRunnable both stop on false.
	 */
	private boolean searchProgress = false;
	
	/**
	 * Spinner position: 0 means all books of selectedTestament, and n means the n-th book of that
	 * testament, read as index n - 1.
	 */
	private int selectedBookNo = 0;	
	private BibleType selectedTestament;
	private String searchMessage = "";
	private Handler handler = new Handler();
	/**
	 * Runs on the UI thread, shows the latest searchMessage and reposts itself every 250 ms while
	 * searchProgress is true; a failing dialog update is caught inside the runnable.
	 */
	private Runnable searchMessageRunnable = new Runnable() {
		public void run() {
			try {
				pd.setMessage(searchMessage);
			} catch (Exception ex) {}
			if (searchProgress)
				handler.postDelayed(searchMessageRunnable, 250);
		}		
	};
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search);
		
		strSuccessFormat = getResources().getString(R.string.str_search_success);
		strVerse = getResources().getString(R.string.str_verse);
		strVerses = getResources().getString(R.string.str_verses);
		int bookNo = 0;
		if (getIntent().getExtras() != null)
			bookNo = getIntent().getExtras().getInt("bookNo");
		
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		root.setBackgroundColor(getResources().getColor(Settings.getContrast() == Settings.CONTRAST_LIGHT ? R.color.white : R.color.black));
		tgbOT = (ToggleButton) findViewById(R.id.tgbOT);
		tgbNT = (ToggleButton) findViewById(R.id.tgbNT);
		tgbOT.setOnClickListener(onTgbClick);
		tgbNT.setOnClickListener(onTgbClick);
		
		spnBooks = (Spinner) findViewById(R.id.spnBooks);
		// Only the toggle for the testament this Bible contains stays visible and checked.
		if (Bible.getBible().getType() == BibleType.OT)
		{
			tgbOT.setChecked(true);
			tgbNT.setVisibility(View.GONE);
			selectedTestament = BibleType.OT;
		}
		else
			if (Bible.getBible().getType() == BibleType.NT)
			{
				tgbNT.setChecked(true);
				tgbOT.setVisibility(View.GONE);
				selectedTestament = BibleType.NT;
			}
			else {
				// For a Bible with both testaments, the incoming book decides the testament. For
				// example, bookNo 40 is a New Testament book and becomes spinner position 1, the
				// first New Testament entry after the all-books item at 0.
				if (bookNo > 0)
					selectedTestament = Bible.getBible().getBibleTypeByBook(bookNo);
				else 
					selectedTestament = BibleType.OT;				
        		if (selectedTestament == BibleType.OT) 
        			tgbOT.setChecked(true);
        		else {
        			// New Testament books are numbered after the 39 Old Testament books
        			bookNo -= 39;
                    tgbNT.setChecked(true);
        		}
			}
		showBibleBooks();
        spnBooks.setSelection(bookNo);
        spnBooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onNothingSelected(AdapterView<?> parent) {				
			}
	
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
					long id) {
				selectedBookNo = position;
			}
		});
        
        Button btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);
        adapter = new SearchAdapter(this, resultList, wordsToSearch);
        setListAdapter(adapter);
        registerForContextMenu(getListView());
        getListView().setOnItemClickListener(this);

        setStayAwake();
	}	
	
	protected void setStayAwake()
	{
		if (Settings.getStayAwake())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
		
	/**
	 * Index 0 of the array is the all-books label and book names follow, so position p above 0
	 * maps to books.get(p - 1), matching the lookup in doInBackground.
	 */
	private void showBibleBooks() {
		List<Book> books;
		if (selectedTestament == BibleType.OT)
			books = Bible.getBible().getBooksOT();
	 	else
	 		books = Bible.getBible().getBooksNT();		
		String[] strBooks = new String[books.size() + 1];
		int no = 0;
		strBooks[no++] = getResources().getString(R.string.str_all);
		for (Book b : books)
			strBooks[no++] = b.getText();
        ArrayAdapter<String> aaBooks = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strBooks);
        aaBooks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnBooks.setAdapter(aaBooks);
	}
	
	@Override
	protected void onDestroy() {
		// Removing the pending runnable stops it from touching the dialog after the activity is
		// gone.
		handler.removeCallbacks(searchMessageRunnable);
		resultList.clear();
		adapter.notifyDataSetChanged();
		super.onDestroy();
	}
	
	/**
	 * Each quoted part is taken whole as one term, then the rest is split on spaces, and terms
	 * shorter than two characters are dropped. Every term is inserted before the first existing
	 * term that is shorter, so the list stays longest first with ties in input order. The input
	 * "in the beginning" god gives 'in the beginning' then 'god'.
	 */
	public void onClick(View v) {		
		if (v.getId() == R.id.btnSearch) {
			EditText edtSearch = (EditText)findViewById(R.id.txtSearch);	
			StringBuffer searchText = new StringBuffer(edtSearch.getText().toString().trim());										
			if (searchText.length() != 0) {
				int posStartQuote, posEndQuote;
				String word;
				int j;
				wordsToSearch.clear();
				while (searchText.indexOf("\"") > -1) {
					posStartQuote = searchText.indexOf("\"");
					// A quote as the last character has nothing after it, so it is removed and the
					// loop looks again.
					if (posStartQuote == (searchText.length() - 1)) {
						searchText.delete(posStartQuote, searchText.length());
						continue;
					}
					posEndQuote = searchText.indexOf("\"", posStartQuote + 1);
					// An unclosed quote takes everything after it as one phrase and ends the
					// quoted parsing.
					if (posEndQuote == -1) {
						word = searchText.substring(posStartQuote + 1);
						if (word.length() > 1) {
							j = 0;
							for(String checkWord: wordsToSearch) {
								if (checkWord.length() < word.length())
									break;
								j++;
							}
							wordsToSearch.add(j, word.toLowerCase());
						}
						searchText.delete(posStartQuote, searchText.length());
						continue;
					}
					word = searchText.substring(posStartQuote + 1, posEndQuote);
					if (word.length() > 1) {
						j = 0;
						for(String checkWord: wordsToSearch) {
							if (checkWord.length() < word.length())
								break;
							j++;
						}
						wordsToSearch.add(j, word.toLowerCase());
					}
					searchText.delete(posStartQuote, posEndQuote+1);
				}
				if (searchText.length() > 0) {
					String[] arrWords = searchText.toString().split(" ");
					for(String term: arrWords) {
						if (term.length() > 1) {
							j = 0;
							for(String checkWord: wordsToSearch) {
								if (checkWord.length() < term.length())
									break;
								j++;
							}
							wordsToSearch.add(j, term.toLowerCase());
						}
					}
				}
				
				if (wordsToSearch.size() != 0) {
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(edtSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
					sbSearchFor = new StringBuffer();
					sbSearchFor.append(getResources().getString(R.string.str_searching_for) + " ");
					for(String term: wordsToSearch)
						sbSearchFor.append("'").append(term).append("', ");				
                    // Drops the trailing comma and space after the last quoted term.
                    sbSearchFor.delete(sbSearchFor.length() - 2, sbSearchFor.length());
                    sbSearchFor.append("\n");
					// Cancelling the dialog only clears searchProgress; the task notices after its
					// next match or at the end of a chapter.
					pd = ProgressDialog.show(this, getResources().getString(R.string.str_please_wait), sbSearchFor.toString(), true, true,
		                   new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								searchProgress = false;
							}
					});
					
					// Old results are cleared from the list at once, before the new task starts
					// filling its own.
					resultList.clear();
					adapter.notifyDataSetChanged();
					
					searchMessage = "";
					// A fresh task is created for each search because an AsyncTask instance can
					// run only once; the first message update is posted 500 ms later.
					new SearchingTask(this).execute(new Object[] { null });			
					handler.postDelayed(searchMessageRunnable, 500);
				}
			}
		}
	}
	
	/**
	 * Picks singular or plural wording, so a count of 1 uses strVerse and 2 uses strVerses. With
	 * emptyFor0 set, a count of 0 gives an empty string, so the progress text shows no count yet.
	 */
	private String foundText(int countResult, boolean emptyFor0)
	{
		return ((emptyFor0) && (countResult == 0)) ? "" :
			           String.format(strSuccessFormat, countResult, 
			           (countResult == 1) ? strVerse : strVerses);
	}

	/**
	 * Runs the search off the UI thread; results are collected in the task and handed to
	 * resultList, which the list view reads, only in onPostExecute.
	 */
	private class SearchingTask extends AsyncTask<Object, Void, Object> {	
		private Context context = null;
		private final List<SearchResult> results = new ArrayList<SearchResult>();
		
		public SearchingTask(Context context) {			
			this.context = context;			
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			List<Book> books;
			List<Verse> verses;				
			Chapter ch;
			boolean match;
			SearchResult sr;			
			int found = 0;
			searchProgress = true;
			try {
				// selectedBookNo 0 scans the whole testament; otherwise the spinner position minus
				// one, which skips the all-books entry, picks a single book.
				if (selectedBookNo == 0) {
					if (selectedTestament == BibleType.OT)
						books = Bible.getBible().getBooksOT();
				 	else
				 		books = Bible.getBible().getBooksNT();		
				}
				else {
					books = new ArrayList<Book>();
					if (selectedTestament == BibleType.OT)
						books.add(Bible.getBible().getBooksOT().get(selectedBookNo - 1));
					else
						books.add(Bible.getBible().getBooksNT().get(selectedBookNo - 1));
				}
				
				for(Book book: books) {
					for(int i=1; i<=book.getChaptersCount(); i++) {					
						ch = book.getChapter(i);
						// The progress text is refreshed for each chapter, naming the book and
						// chapter being scanned and the count so far.
						searchMessage = sbSearchFor.toString() + book.getText() + ", " + ch.getId() + "\n" + foundText(found, true);						
						verses = ch.getList();
						for(Verse verse: verses) {
							match = true;
							for(String term: wordsToSearch) {
								// A match is a plain substring test on lowercased text, so the
								// term god also matches godly; the check stops at the first
								// missing term.
								if (verse.getText().toLowerCase().indexOf(term) == -1) {
									match = false;
									break;
								}									
							}
							if (match) {
								sr = new SearchResult(book.getId(), ch.getId(),	verse.getId(), verse.getText());							 
								results.add(sr);
								found++;
								// The cap and cancel checks are repeated in the verse, chapter and
								// book loops, so a stop in the innermost loop breaks out of all
								// three.
								if (found >= MAX_RESULT)
									break;
								if (!searchProgress)
									break;
							}									
						}
						if (found >= MAX_RESULT)
							break;
						if (!searchProgress)
							break;
					}
					if (found >= MAX_RESULT)
						break;
					if (!searchProgress)
						break;
				}
			} catch(Exception ex) {
				// A failed load ends the search with its error, not with a count.
				return ex;
			}
			
			return results.size();
		}

		@Override
		protected void onPostExecute(Object result) {
			if (pd != null)
				pd.dismiss();
			
			resultList.addAll(results);
			adapter.notifyDataSetChanged();				
			// The toast shows the exception text when the task failed, or otherwise the number of
			// matches.
			Toast.makeText(context, (result instanceof Exception) ? result.toString() : foundText((Integer)result, false), Toast.LENGTH_SHORT).show();
			context = null;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == getListView()) {
			// position indexes resultList directly, since the adapter was built over that same
			// list.
			SearchResult sr = resultList.get(position);
			if (sr != null) {
				Intent i = new Intent(this, ChapterActivity.class);
				i.putExtra("bookNo", sr.bookId());
				i.putExtra("chNo", sr.chapterId());
				i.putExtra("verseNo", sr.verseId());
				startActivity(i);
			}
		}
		
	}


	/**
	 * Makes the two toggles act like radio buttons. Tapping the checked one re-checks it and
	 * returns. Tapping the unchecked one checks it and unchecks its partner if visible. The book
	 * spinner is refilled only when the testament actually changes.
	 */
	private View.OnClickListener onTgbClick = new View.OnClickListener() {
		public void onClick(View v) {
			BibleType testament;
			
			if (v.getId() == R.id.tgbOT) {
				if (! tgbOT.isChecked()) {
					tgbOT.setChecked(true);
					return;
				}
				testament = BibleType.OT;
				if (tgbNT.getVisibility() == View.VISIBLE)
					tgbNT.setChecked(false);
			}
			else
				if (v.getId() == R.id.tgbNT) {
					if (! tgbNT.isChecked()) {
						tgbNT.setChecked(true);
						return;
					}
					testament = BibleType.NT;
					if (tgbOT.getVisibility() == View.VISIBLE)
						tgbOT.setChecked(false);
				}
				else
					return;
			if (selectedTestament != testament)
			{				
				selectedTestament = testament;				
				showBibleBooks();
			}
		}
	};


}
