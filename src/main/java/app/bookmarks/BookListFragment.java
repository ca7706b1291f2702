/*
 * Shows the books of the current testament and, on a second ViewFlipper page, the chapter numbers
 * of a chosen book. depth tracks the page on screen. showBook moves to page 1, and popPage, also
 * run by the back key, returns to page 0 and clears selectedBook. updateTitle sets the titlebar
 * from depth. Taps in both lists go to BookItemClickListener, which calls back into showBook or
 * opens a chapter through host.
 */
package app.bookmarks;

import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.R;
import com.zenlelor.android.BibleLib.view.Titlebar;

import java.util.ArrayList;

import adapters.ListItemAdapter;
import bible.data.Book;
import bible.data.BibleStorage;
import enums.EnumNames;
import hosting.HostHolder;
import settings.AppSettings;
import util.AppUtils;

public class BookListFragment extends BaseFragment {

    public ViewGroup root;
    public ListView bookList;
    public GridView chapterGrid;
    public ViewFlipper flipper;
    /**
     * Index of the flipper page shown: 0 is the book list and 1 the chapter grid; it survives view
     * re-creation and is applied again in onViewCreated.
     */
    public int depth = 0;
    public Titlebar titlebar;
    public Book selectedBook = null;
    public HostHolder host;

    public BookListFragment() {
        super(R.layout.frg_book_list);
    }

    /**
     * Builds a semicolon-separated diagnostic string for analytics. p and its adapter may be null
     * and then show as NULL, but fragment must be attached because its activity is read. For
     * example, a list of 39 items tapped at position 3 with id 3 ends in
     * ";p:OK;a:OK;ac:39;lp:3;id:3".
     */
    public static String describeSelection(
            BookListFragment fragment,
            AdapterView p, int lp, long id) {
        Adapter a = null;
        String astate = "NULL";
        String apstate = "NULL";
        String ac = "NULL";
        if (p != null) {
            a = p.getAdapter();
            astate = "OK";
            if (a != null) {
                ac = "" + p.getAdapter().getCount();
                apstate = "OK";
            }
        }
        // Reads the system developer setting that finishes activities once they are left,
        // defaulting to 0 when it is unset.
        int afa = Settings.Global.getInt(fragment.getActivity().getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        String info = EnumNames.testamentName(BibleStorage.getInstance().currentTestament) + ";"
                + "AFA:" + afa + ";"
                + "p:" + astate + ";"
                + "a:" + apstate + ";"
                + "ac:" + ac + ";"
                + "lp:" + lp + ";"
                + "id:" + id;

        return info;
    }

    @Override
    public final String getTitle() {
        return requireContext().getResources().getString(R.string.first_screen_title);
    }

    @Override
    public final int getPageType() {
        return 1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_book_list, null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the chapter grid is shown; on the book list, false lets the
        // caller handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (depth > 0) {
                popPage(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;

        super.onCreate(savedInstanceState);

        flipper = (ViewFlipper) findViewById(R.id.flipper);

        // Typefaces are loaded from assets once and cached in AppSettings statics, which
        // ChapterFragment shares.
        if (BibleStorage.getInstance().useCFont) {
            if (AppSettings.customFont == null) {
                AppSettings.customFont = Typeface.createFromAsset(
                        App.instance.getApplicationContext().getAssets(), "font.ttf");
            }
        }
        if (BibleStorage.getInstance().useCiFont) {
            if (AppSettings.customItalicFont == null) {
                AppSettings.customItalicFont = Typeface.createFromAsset(
                        App.instance.getApplicationContext().getAssets(), "font_i.ttf");
            }
        }

        root = (ViewGroup) findViewById(R.id.root);
        root.setBackgroundColor(getResources().getColor(AppSettings.contrast == 0 ? R.color.white : R.color.black));

        titlebar = (Titlebar) findViewById(R.id.titlebar);
        bookList = (ListView) findViewById(R.id.bookList);
        chapterGrid = (GridView) findViewById(R.id.chList);

        bookList.setOnItemClickListener(new BookItemClickListener(this, 0));
        chapterGrid.setOnItemClickListener(new BookItemClickListener(this, 1));

        {
            ImageView btn = (ImageView) findViewById(R.id.nav_bookmark_list);
            btn.setOnClickListener((v)
                    -> {
                if (host != null) {
                    host.openBookmarkTabs();
                }
            });
        }

        loadBooks();

        // Restores the page after view re-creation; with no selected book there is no grid to
        // show, so it falls back to the book list.
        if (depth != 0) {
            if (selectedBook == null) {
                depth = 0;
            } else {
                flipper.setDisplayedChild(depth);
                loadChapterNumbers(selectedBook);
            }
        }
    }

    /**
     * Steps back one flipper page with a slide to the right; callers must make sure depth is above
     * 0, as onKeyDown does.
     */
    public final void popPage(boolean updateTitle) {
        flipper.setInAnimation(AppUtils.slideInLeft);
        flipper.setOutAnimation(AppUtils.slideOutRight);

        depth--;
        flipper.setDisplayedChild(depth);

        if (updateTitle) {
            updateTitle();
        }

        // Leaving the chapter grid drops the selection, so the next showBook always reloads
        // chapters.
        if (depth == 0) {
            selectedBook = null;
        }
    }

    public final void loadBooks() {
        BibleStorage bi = BibleStorage.getInstance();
        // currentTestament 1 selects Old Testament books; any other value selects New Testament books.
        bookList.setAdapter(new ListItemAdapter(
                requireContext(),
                bi.currentTestament == 1 ? bi.oldBooks : bi.newBooks,
                0
        ));
        updateTitle();
    }

    /**
     * Rebuilds the chapter grid only when the book changes or needUpdate forces it. With
     * needUpdate false it also slides to the grid and retitles; with needUpdate true it only
     * refreshes the data and stays on the current page.
     */
    public final void showBook(Book book, boolean needUpdate) {
        if ((selectedBook != book) || needUpdate) {
            selectedBook = book;
            loadChapterNumbers(selectedBook);
        }
        if (!needUpdate) {
            depth = 1;

            flipper.setInAnimation(AppUtils.slideInRight);
            flipper.setOutAnimation(AppUtils.slideOutLeft);
            flipper.setDisplayedChild(depth);

            updateTitle();
        }
    }

    /**
     * Fills the grid with Integer chapter numbers 1 to chapterCount; a book of 3 chapters gives
     * the items 1, 2, 3, and 0 chapters gives an empty grid.
     */
    public final void loadChapterNumbers(Book book) {
        ArrayList l = new ArrayList();
        for (int i = 1; i <= book.chapterCount; i++) {
            l.add(i);
        }
        chapterGrid.setAdapter(new ListItemAdapter(requireContext(), l, 1));
    }

    /**
     * At depth 0 the title names the testament, with testament 1 picking the str_ot string; at
     * deeper pages it shows the selected book's text, so selectedBook must not be null there.
     */
    public final void updateTitle() {
        if (depth == 0) {
            if (BibleStorage.getInstance().currentTestament == 1) {
                titlebar.setText(getString(R.string.str_ot));
            } else {
                titlebar.setText(getString(R.string.str_nt));
            }
        } else {
            titlebar.setText(selectedBook.text);
        }
    }

}
