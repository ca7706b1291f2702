/*
 * Runs the scan for SearchFragment. It reads testament, bookIndex and queryTerms from the
 * fragment, walks the chosen books chapter by chapter, and collects a VerseDisplay for each verse
 * containing every term. While scanning it writes the fragment's progressText. It stops at 100
 * matches or when running turns false. onPostExecute posts a UiStepTask, shows the count or error
 * in a toast, and clears the fragment's searchTask so a new search can start.
 */
package app.bookmarks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import bible.data.BibleStorage;
import bible.data.Book;
import bible.data.Chapter;
import bible.data.NumberedText;
import bible.data.Verse;
import bible.data.VerseDisplay;
import app.tasks.UiStepTask;

/**
 * Runs the verse search off the main thread, collects matches into results and returns their
 * count, or the error that stopped it.
 */
public final class SearchTask extends AsyncTask {
    public Context context;
    public final SearchFragment fragment;
    /**
     * Matches are gathered on this task, not in the fragment's results list; the background loop
     * only appends here.
     */
    public final ArrayList results = new ArrayList<>();

    public SearchTask(SearchFragment searchFragment, Context context) {
        this.fragment = searchFragment;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] os) {
        ArrayList matches = this.results;
        // Set at the start; a false value read later ends every loop below.
        this.fragment.running = true;
        try {
            ArrayList books;
            // bookIndex 0 searches the whole testament. Otherwise only book bookIndex - 1 is
            // searched, so bookIndex 4 with testament 2 reads newBooks.get(3).
            if (this.fragment.bookIndex == 0) {
                if (this.fragment.testament == 1) {
                    books = BibleStorage.getInstance().oldBooks;
                } else {
                    books = BibleStorage.getInstance().newBooks;
                }
            } else {
                books = new ArrayList();
                if (this.fragment.testament == 1) {
                    books.add((Book) BibleStorage.getInstance().oldBooks.get(this.fragment.bookIndex - 1));
                } else {
                    books.add((Book) BibleStorage.getInstance().newBooks.get(this.fragment.bookIndex - 1));
                }
            }
            // Stops after 100 matches or when the search is cancelled.
            int count = 0;
            Iterator bookIterator = books.iterator();
            while (bookIterator.hasNext()) {
                Book book = (Book) bookIterator.next();
                for (int chapterNo = 1; chapterNo <= book.chapterCount; chapterNo++) {
                    Chapter chapter = book.getChapter(chapterNo);
                    // Progress line: the searchingFor text (ending in a newline), the book name,
                    // ", ", the chapter number, a newline, then the count. While count is 0,
                    // hideZero makes the count empty.
                    this.fragment.progressText = this.fragment.searchingFor.toString() + book.text + ", " + chapter.number + "\n" + SearchFragment.formatResultCount(this.fragment, count, true);
                    Iterator verseIterator = chapter.verses.iterator();
                    verses:
                    while (verseIterator.hasNext()) {
                        NumberedText verse = (Verse) verseIterator.next();
                        // A verse matches only if it contains every query term.
                        Iterator termIterator = this.fragment.queryTerms.iterator();
                        while (termIterator.hasNext()) {
                            // Case-insensitive substring test: the verse text is lowercased and
                            // the terms are already lowercase. The first missing term skips to the
                            // next verse.
                            if (verse.text.toLowerCase().indexOf((String) termIterator.next()) == -1) {
                                continue verses;
                            }
                        }
                        VerseDisplay verseDisplay = new VerseDisplay();
                        // styledText is left null; only book, chapter, verse and plain text are
                        // filled in.
                        verseDisplay.styledText = null;
                        verseDisplay.bookId = book.number;
                        verseDisplay.chapter = chapter.number;
                        verseDisplay.verse = verse.number;
                        verseDisplay.text = verse.text;
                        matches.add(verseDisplay);
                        // The limit and the running flag are checked after each match here, then
                        // again after each chapter and each book. A cancel is noticed at the
                        // latest at the next chapter boundary.
                        if (++count >= 100 || !this.fragment.running) {
                            break;
                        }
                    }
                    if (count >= 100 || !this.fragment.running) {
                        break;
                    }
                }
                if (count >= 100 || !this.fragment.running) {
                    break;
                }
            }
        } catch (Exception e) {
            // A failed load ends the search with its error, not with a count.
            return e;
        }
        // Returns the match count as an Integer, which onPostExecute unboxes; a caught exception
        // is returned instead.
        return matches.size();
    }

    @Override
    public final void onPostExecute(Object result) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.mainHandler.post(new UiStepTask(this, 6));
        // An exception is shown through its toString. Otherwise hideZero is false, so a count of 0
        // is still reported.
        Toast.makeText(this.context, result instanceof Exception ? result.toString() : SearchFragment.formatResultCount(searchFragment, ((Integer) result).intValue(), false), Toast.LENGTH_SHORT).show();
        this.context = null;
        // Clearing the fragment's reference lets the next tap on the search button start a new
        // search.
        this.fragment.searchTask = null;
    }
}
