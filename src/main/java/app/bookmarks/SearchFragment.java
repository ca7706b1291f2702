/*
 * Verse search screen. The user picks a testament and optionally one book and types a query.
 * onClick turns that query into lowercase terms, shows a progress dialog and creates a SearchTask.
 * The scope and terms live in fields (testament, bookIndex, queryTerms, searchingFor,
 * progressText, running) that the task's background loop reads and writes. The list adapter
 * displays results, which changes only through updateResults. onViewCreated must run before
 * onClick, because it binds the views, resolves the starting testament and book from the
 * arguments, and creates the adapter.
 */
package app.bookmarks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.SearchResultAdapter;
import bible.data.BibleStorage;
import bible.data.Book;
import bible.data.Transliterator;
import listeners.BookSelectListener;
import listeners.ResultClickListener;
import progress.CancelSearchListener;
import progress.ProgressRefreshTask;
import settings.AppSettings;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * A bookIndex of 0 means the whole testament, matching spinner entry 0 and SearchTask's
     * handling.
     */
    public static final int ALL_BOOKS = 0;
    public String versePlural;
    public ToggleButton otToggle;
    public ToggleButton ntToggle;
    public EditText searchInput;
    public ListView resultList;
    public LatchCallback verseCache;
    public SearchResultAdapter resultAdapter;
    public Spinner bookSpinner;
    /**
     * Built in onClick as the localized prefix followed by the quoted terms and a newline.
     * SearchTask starts every progress line with it.
     */
    public StringBuffer searchingFor;
    /**
     * 1 selects oldBooks and any other value newBooks, both for the spinner and for the search.
     */
    public int testament;
    public String successFormat;
    public String verseSingular;
    public SearchTask searchTask = null;
    public ProgressDialog progressDialog = null;
    /**
     * Kept longest first by onClick's insertion loops. The same list instance is handed to the
     * result adapter.
     */
    public final ArrayList queryTerms = new ArrayList();
    /**
     * The list bound to resultAdapter; it is cleared and refilled only inside the synchronized
     * updateResults.
     */
    public final ArrayList results = new ArrayList();
    /**
     * SearchTask sets this true when it starts and stops scanning once it reads false.
     */
    public boolean running = false;
    /**
     * 0 for all books, otherwise a 1-based index into the current testament's book list, the same
     * as the spinner position.
     */
    public int bookIndex = 0;
    /**
     * Written by SearchTask on its background thread with the current book, chapter and match
     * count.
     */
    public String progressText = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 500 ms after a search begins and removed in onStop and onDestroyView.
     */
    public final ProgressRefreshTask progressRefresh = new ProgressRefreshTask(this, 10);
    public final TestamentToggleListener testamentListener = new TestamentToggleListener(this, 10);
    public final BookSelectListener bookSelectListener = new BookSelectListener(this, 2);
    public final ResultClickListener resultClickListener = new ResultClickListener(this, 2);

    public SearchFragment() {
        super(R.layout.act_search);
    }

    /**
     * Returns "" for a zero count when hideZero is set. Otherwise it fills successFormat with the
     * count and the singular word for exactly 1, or the plural for any other count, including 0.
     * For example 5 gives the format applied to 5 and versePlural.
     */
    public static String formatResultCount(SearchFragment searchFragment, int i, boolean hideZero) {
        if (hideZero && i == 0) {
            return "";
        }
        return String.format(searchFragment.successFormat, new Object[]{Integer.valueOf(i), i == 1 ? searchFragment.verseSingular : searchFragment.versePlural});
    }

    @Override
    public final String getTitle() {
        return requireContext().getResources().getString(R.string.app_name);
    }

    @Override
    public final int getPageType() {
        return 3;
    }

    public final void populateBookSpinner() {
        int titleId;
        // Entry 0 is "<all> - <testament short name>", followed by one entry per book in list
        // order. Spinner position therefore equals bookIndex; 39 books give 40 entries.
        ArrayList books = this.testament == 1 ? BibleStorage.getInstance().oldBooks : BibleStorage.getInstance().newBooks;
        String[] names = new String[(books.size() + 1)];
        Resources resources = getResources();
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.str_all));
        sb.append(" - ");
        if (this.testament == 1) {
            titleId = R.string.str_ot_short;
        } else {
            titleId = R.string.str_nt_short;
        }
        sb.append(resources.getString(titleId));
        names[0] = sb.toString();
        int index = 1;
        Iterator iterator = books.iterator();
        while (iterator.hasNext()) {
            names[index] = ((Book) iterator.next()).text;
            index++;
        }
        // The adapter receives this fragment so it can highlight the spinner's selected row.
        BookSpinnerAdapter bookSpinnerAdapter = new BookSpinnerAdapter(this, requireContext(), names);
        bookSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.bookSpinner.setAdapter(bookSpinnerAdapter);
    }

    @Override
    public final void onClick(View view) {
        int bibleCode;
        // A tap while searchTask is set does nothing, so only one search runs at a time.
        if (view.getId() == R.id.btnSearch && this.searchTask == null) {
            String query = this.searchInput.getText().toString().trim();
            // For bibleCode 1, 2 or 3 the query is transliterated after lowercasing: first the
            // multi-letter digraphs, then single characters through cyrillicMap.
            if (query.length() > 0 && ((bibleCode = BibleStorage.getInstance().bibleCode) == 1 || bibleCode == 2 || bibleCode == 3)) {
                String lowerCase = query.toLowerCase();
                Iterator digraphs = Transliterator.digraphs.iterator();
                while (digraphs.hasNext()) {
                    Transliterator transliterator = (Transliterator) digraphs.next();
                    // Digraphs are replaced before single letters so a two-letter sequence
                    // converts as one unit. replaceAll treats each latin key as a regular
                    // expression.
                    lowerCase = lowerCase.replaceAll(transliterator.latin, transliterator.cyrillic);
                }
                for (int index = 0; index < lowerCase.length(); index++) {
                    String ch = Character.toString(lowerCase.charAt(index));
                    String cyrillic = (String) Transliterator.cyrillicMap.get(ch);
                    if (cyrillic != null) {
                        // Replaces every occurrence of this character at once, not just the one at
                        // index.
                        lowerCase = lowerCase.replaceAll(ch, cyrillic);
                    }
                }
                query = lowerCase;
            }
            StringBuffer stringBuffer = new StringBuffer(query);
            if (stringBuffer.length() != 0) {
                this.queryTerms.clear();
                // Quoted phrases become single terms; terms are kept ordered longest first.
                while (stringBuffer.indexOf("\"") > -1) {
                    int quote = stringBuffer.indexOf("\"");
                    // A quote that is the last character is simply dropped.
                    if (quote == stringBuffer.length() - 1) {
                        stringBuffer.delete(quote, stringBuffer.length());
                    } else {
                        int closingQuote = stringBuffer.indexOf("\"", quote + 1);
                        // An unclosed quote turns the rest of the text into one phrase.
                        if (closingQuote == -1) {
                            String phrase = stringBuffer.substring(quote + 1);
                            // Phrases and words of one character are discarded.
                            if (phrase.length() > 1) {
                                int position = 0;
                                // The new term is inserted before the first shorter term, after
                                // any of equal length. For example, terms ["light", "god"] plus
                                // "word" gives position 1 and ["light", "word", "god"].
                                Iterator terms = this.queryTerms.iterator();
                                while (terms.hasNext()) {
                                    if (((String) terms.next()).length() < phrase.length()) {
                                        break;
                                    }
                                    position++;
                                }
                                this.queryTerms.add(position, phrase.toLowerCase());
                            }
                            // Removes the opening quote and everything after it, so the whole tail
                            // is handled as that one phrase.
                            stringBuffer.delete(quote, stringBuffer.length());
                        } else {
                            String phrase = stringBuffer.substring(quote + 1, closingQuote);
                            if (phrase.length() > 1) {
                                int position = 0;
                                Iterator terms = this.queryTerms.iterator();
                                while (terms.hasNext()) {
                                    if (((String) terms.next()).length() < phrase.length()) {
                                        break;
                                    }
                                    position++;
                                }
                                this.queryTerms.add(position, phrase.toLowerCase());
                            }
                            // Cuts out the phrase with both quotes. For example, let "there be"
                            // light leaves "let  light" for word splitting.
                            stringBuffer.delete(quote, closingQuote + 1);
                        }
                    }
                }
                if (stringBuffer.length() > 0) {
                    // Splits on single spaces; consecutive spaces produce empty strings, which the
                    // length check drops.
                    for (String word : stringBuffer.toString().split(" ")) {
                        if (word.length() > 1) {
                            int position = 0;
                            Iterator terms = this.queryTerms.iterator();
                            while (terms.hasNext()) {
                                if (((String) terms.next()).length() < word.length()) {
                                    break;
                                }
                                position++;
                            }
                            this.queryTerms.add(position, word.toLowerCase());
                        }
                    }
                }
                // If every term was too short, nothing else happens: no dialog and no task.
                if (this.queryTerms.size() != 0) {
                    ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    this.searchingFor = new StringBuffer();
                    this.searchingFor.append(getResources().getString(R.string.str_searching_for) + " ");
                    Iterator terms = this.queryTerms.iterator();
                    while (terms.hasNext()) {
                        this.searchingFor.append("'").append((String) terms.next()).append("', ");
                    }
                    // Drops the trailing ", " after the last term, giving for example "<prefix>
                    // 'light', 'god'" followed by a newline.
                    this.searchingFor.delete(this.searchingFor.length() - 2, this.searchingFor.length());
                    this.searchingFor.append("\n");
                    // Indeterminate dialog that cannot be cancelled by the user, with
                    // CancelSearchListener attached.
                    this.progressDialog = ProgressDialog.show(requireContext(), getResources().getString(R.string.str_please_wait), this.searchingFor.toString(), true, false, new CancelSearchListener(this, 1));
                    // Clears the previous search's results before the new one starts.
                    updateResults(null);
                    this.progressText = "";
                    this.searchTask = new SearchTask(this, requireContext());
                    // Follow-up work runs on the main looper through posted tasks: a
                    // ViewRefreshTask after 100 ms and the progress refresh after 500 ms.
                    this.mainHandler.postDelayed(new ViewRefreshTask(this, 1), 100);
                    this.mainHandler.postDelayed(this.progressRefresh, 500);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.act_search, null);
    }

    @Override
    public final void onDestroyView() {
        // Stops the repeating progress refresh before the views go away.
        this.mainHandler.removeCallbacks(this.progressRefresh);
        super.onDestroyView();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Never consumes key events.
        return false;
    }

    @Override
    public final void onStop() {
        this.mainHandler.removeCallbacks(this.progressRefresh);
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        this.searchInput = (EditText) findViewById(R.id.txtSearch);
        this.resultList = (ListView) findViewById(android.R.id.list);
        this.successFormat = getResources().getString(R.string.str_search_success);
        this.verseSingular = getResources().getString(R.string.str_verse);
        this.versePlural = getResources().getString(R.string.str_verses);
        Bundle arguments = getArguments();
        int i = 0;
        // A whole-Bible book number from the arguments, or 0 when none is given.
        int bookNo = arguments != null ? arguments.getInt("bookNo") : 0;
        ((ViewGroup) findViewById(R.id.root)).setBackgroundColor(getResources().getColor(AppSettings.contrast == 0 ? R.color.white : R.color.black));
        this.otToggle = (ToggleButton) findViewById(R.id.tgbOT);
        this.ntToggle = (ToggleButton) findViewById(R.id.tgbNT);
        this.otToggle.setOnClickListener(this.testamentListener);
        this.ntToggle.setOnClickListener(this.testamentListener);
        this.bookSpinner = (Spinner) findViewById(R.id.spnBooks);
        this.bookSpinner.setOnItemSelectedListener(this.bookSelectListener);
        // bibleType 1 has only the Old Testament: the OT toggle is checked and the NT toggle is
        // hidden. bookNo is then used unchanged.
        if (BibleStorage.getInstance().bibleType == 1) {
            this.otToggle.setChecked(true);
            this.ntToggle.setVisibility(View.GONE);
            this.testament = 1;
        } else if (BibleStorage.getInstance().bibleType == 2) {
            this.ntToggle.setChecked(true);
            this.otToggle.setVisibility(View.GONE);
            this.testament = 2;
            // New-Testament-only Bible: book numbers shift by 39, so book 40 becomes index 1; 0
            // (all books) stays 0.
            if (bookNo > 0) {
                bookNo -= 39;
            }
        } else {
            if (bookNo > 0) {
                // Books 1-39 belong to the Old Testament.
                this.testament = bookNo > 0 ? (bookNo < 40 ? 1 : 2) : i;
            } else {
                // With no book given, the testament already selected in BibleStorage is kept.
                this.testament = BibleStorage.getInstance().currentTestament;
            }
            // For example bookNo 43 gives testament 2 and bookIndex 4, the fourth entry of
            // newBooks.
            if (this.testament != 1 && bookNo > 0) {
                bookNo -= 39;
            }
        }
        this.bookIndex = bookNo;
        ((Button) findViewById(R.id.btnSearch)).setOnClickListener(this);
        Context context = requireContext();
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(context, this.results);
        // Shares the term list, so the adapter sees the terms of the current search.
        searchResultAdapter.queryTerms = this.queryTerms;
        this.resultAdapter = searchResultAdapter;
        // Binds the adapter under this fragment's lock, the same monitor updateResults holds.
        synchronized (this) {
            this.resultList.setAdapter(this.resultAdapter);
        }
        registerForContextMenu(this.resultList);
        this.resultList.setOnItemClickListener(this.resultClickListener);
        // A ViewRefreshTask with argument 0 is posted 200 ms after the views are bound.
        this.mainHandler.postDelayed(new ViewRefreshTask(this, 0), 200);
    }

    /**
     * Synchronized so that clearing, refilling and notifying happen under one lock. A null
     * argument leaves the list empty.
     */
    public final synchronized void updateResults(ArrayList newResults) {
        this.results.clear();
        if (newResults != null) {
            this.results.addAll(newResults);
        }
        this.resultAdapter.notifyDataSetChanged();
    }
}
