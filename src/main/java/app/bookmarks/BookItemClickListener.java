/*
 * Handles taps in the two lists of BookListFragment, and kind picks the action. Kind 0 opens the
 * tapped book's chapter grid inside the owner. Any other kind opens a chapter screen through the
 * host's activity. Both paths first log a diagnostic string from describeSelection to analytics
 * and only then act.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppServices;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import bible.data.Book;
import hosting.HostHolder;

public final class BookItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 0 for the book list; any other value for the chapter grid, as wired in
     * BookListFragment.onViewCreated.
     */
    public final int kind;

    public final BookListFragment owner;

    public BookItemClickListener(BookListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView p, View v, int lp, long id) {
        switch (kind) {
            case 0: {
                String info = BookListFragment.describeSelection(owner, p, lp, id);

                // start tracking
                AppServices.getInstance().analytics.logParam(info, "show_chapters", "data");

                // The item is looked up by the row id cast to int, and it must be a Book from the
                // book list adapter.
                Book book = (Book) p.getAdapter().getItem((int) id);

                // action's main part
                owner.showBook(book, false);
            } break;
            default: {
                String info = BookListFragment.describeSelection(owner, p, lp, id);
                // Appends the selected book's number to the logged info, or NULL when no book is
                // selected.
                info = info + ";cb:" + ((owner.selectedBook == null) ? "NULL" : owner.selectedBook.number);

                // start tracking
                AppServices.getInstance().analytics.logParam(info, "open_chapter", "data");

                Integer chNo = (Integer) p.getAdapter().getItem((int) id);

                // action's main part
                HostHolder host = owner.host;
                // Without a host nothing opens; the tap is only logged.
                if (host != null) {
                    int bookNo = owner.selectedBook.number;
                    int chapterNo = chNo;
                    Bundle args = new Bundle();
                    args.putInt("bookNo", bookNo);
                    args.putInt("chNo", chapterNo);
                    MainFragmentActivity activity = host.target;
                    ChapterFragment fragment;
                    // Locks the activity, the same monitor FragmentLifecycleListener holds while
                    // it registers created fragments, so this lookup and that registration do not
                    // interleave.
                    synchronized (activity) {
                        fragment = activity.ensureChapterFragment(null);
                    }
                    activity.showScreenWithTransition(fragment, args, null);
                }
            } break;
        }
    }

}
