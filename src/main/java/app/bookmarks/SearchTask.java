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
    public final ArrayList results = new ArrayList<>();

    public SearchTask(SearchFragment searchFragment, Context context) {
        this.fragment = searchFragment;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] os) {
        // Matches are appended to this task's own list, not the fragment's; the fragment reads
        // them from here while the search runs.
        ArrayList arrayList = this.results;
        // Cleared elsewhere to cancel; the loops check it after each match and after each chapter.
        this.fragment.running = true;
        try {
            ArrayList arrayList2;
            // Index 0 means all books of the chosen testament; otherwise bookIndex is 1-based into
            // that testament's list, so 3 selects element 2.
            if (this.fragment.bookIndex == 0) {
                if (this.fragment.testament == 1) {
                    arrayList2 = BibleStorage.getInstance().oldBooks;
                } else {
                    arrayList2 = BibleStorage.getInstance().newBooks;
                }
            } else {
                arrayList2 = new ArrayList();
                if (this.fragment.testament == 1) {
                    arrayList2.add((Book) BibleStorage.getInstance().oldBooks.get(this.fragment.bookIndex - 1));
                } else {
                    arrayList2.add((Book) BibleStorage.getInstance().newBooks.get(this.fragment.bookIndex - 1));
                }
            }
            // Stops after 100 matches or when the search is cancelled.
            int i = 0;
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Book book = (Book) it.next();
                for (int i2 = 1; i2 <= book.chapterCount; i2++) {
                    Chapter chapter = book.getChapter(i2);
                    // Rebuilt per chapter so the progress dialog shows the current book, chapter
                    // and running count; a zero count shows nothing.
                    this.fragment.progressText = this.fragment.searchingFor.toString() + book.text + ", " + chapter.number + "\n" + SearchFragment.formatResultCount(this.fragment, i, true);
                    Iterator it2 = chapter.verses.iterator();
                    verses:
                    while (it2.hasNext()) {
                        NumberedText numberedText = (Verse) it2.next();
                        // A verse matches only if it contains every query term.
                        Iterator it3 = this.fragment.queryTerms.iterator();
                        while (it3.hasNext()) {
                            // Terms are already lower case, so this is a case-insensitive
                            // substring test, not a whole-word one.
                            if (numberedText.text.toLowerCase().indexOf((String) it3.next()) == -1) {
                                continue verses;
                            }
                        }
                        VerseDisplay verseDisplay = new VerseDisplay();
                        verseDisplay.styledText = null;
                        verseDisplay.bookId = book.number;
                        verseDisplay.chapter = chapter.number;
                        verseDisplay.verse = numberedText.number;
                        verseDisplay.text = numberedText.text;
                        arrayList.add(verseDisplay);
                        // The same limit and cancel test is repeated at chapter and book level so
                        // one break stops all three loops.
                        if (++i >= 100 || !this.fragment.running) {
                            break;
                        }
                    }
                    if (i >= 100 || !this.fragment.running) {
                        break;
                    }
                }
                if (i >= 100 || !this.fragment.running) {
                    break;
                }
            }
        } catch (Exception e) {
            // A failed load ends the search with its error, not with a count.
            return e;
        }
        // Boxed as Integer; onPostExecute casts it back.
        return arrayList.size();
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs on the main thread after the search ends, cancelled or not.
        SearchFragment searchFragment = this.fragment;
        searchFragment.mainHandler.post(new UiStepTask(this, 6));
        Toast.makeText(this.context, obj instanceof Exception ? obj.toString() : SearchFragment.formatResultCount(searchFragment, ((Integer) obj).intValue(), false), Toast.LENGTH_SHORT).show();
        // Dropping the context and the task reference lets a new search start, since onClick
        // requires searchTask to be null.
        this.context = null;
        this.fragment.searchTask = null;
    }
}
