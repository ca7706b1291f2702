/*
 * Shows the verses of one chapter of a book chosen by the bookNo and chNo arguments, with left and
 * right buttons that step through chapters. onViewCreated resolves the book and the starting
 * chapter, onStart loads that chapter into the list, and onResume scrolls to and highlights an
 * optional verseNo. A long press on a verse offers bookmark editing, a favourite toggle stored in
 * the bookmark database, and sharing. Each of these actions is logged to analytics.
 */
package app.bookmarks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.AppServices;
import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.R;
import com.zenlelor.android.BibleLib.view.Navigation;

import java.util.ArrayList;

import adapters.VerseAdapter;
import bible.data.Book;
import bible.data.BibleStorage;
import bible.data.Chapter;
import bible.data.NumberedText;
import bible.data.Verse;
import config.AppConfig;
import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;
import listeners.VerseBookmarkListener;
import settings.AppSettings;
import share.ShareHelper;
import com.zenlelor.android.BibleLib.db.BibleLibDatabase;

public class ChapterFragment extends BaseFragment {

    public Book book;
    public int chapterNo;
    public Chapter chapter;
    public ListView verseList;
    public Navigation navigation;
    /**
     * Localized word for chapter, read in onViewCreated and put before the "n/total" navigation
     * text.
     */
    public String chapterLabel = "";
    /**
     * Last non-null menu info seen, reused when a selected item carries none.
     */
    public AdapterView.AdapterContextMenuInfo contextInfo = null;

    public ChapterFragment() {
        super(R.layout.act_chapter_base);
    }

    @Override
    public final String getTitle() {
        return getString((BibleStorage.getInstance().currentTestament == 1) ? R.string.str_ot : R.string.str_nt);
    }

    @Override
    public final int getPageType() {
        return 2;
    }

    /**
     * Clamps the chapter to 1..chapterCount before reloading; pressing right on chapter 50 of a
     * 50-chapter book reloads chapter 50.
     */
    public final View.OnClickListener navListener = v -> {
        if (v.getId() == R.id.navLeft) {
            chapterNo = chapterNo > 1 ? (chapterNo - 1) : 1;
            loadChapter();
        } else {
            chapterNo = chapterNo < book.chapterCount ? (chapterNo + 1) : book.chapterCount;
            loadChapter();
        }
    };

    /**
     * Builds share text as short name, chapter:verse, then the verse text; a short name X with
     * chapter 1 and verse 3 gives "X 1:3 " followed by the text. verseLp is a list position into
     * chapter.verses.
     */
    public final String formatVerseRef(int verseLp) {
        Verse verse = (Verse) chapter.verses.get(verseLp);
        return String.format(
                "%s %d:%d %s",
                book.shortName,
                chapterNo, verse.number,
                verse.text);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (info != null) {
            contextInfo = info;
        }

        if (item.getItemId() == R.id.mnm_bookmark) {
            // contextInfo.position indexes chapter.verses, the list that loadChapter gives the
            // adapter.
            Verse verse = (Verse) chapter.verses.get(contextInfo.position);

            NumberedText bookmark = verse.bookmark;

            String aTitle = String.format(
                    "%s %d:%d",
                    book.shortName,
                    chapter.number,
                    verse.number);
            // A verse with no bookmark yet is passed to the dialog as number -1 with empty text.
            BookmarkDlg dlg = new BookmarkDlg(
                    requireContext(),
                    aTitle,
                    (bookmark == null) ? -1 : bookmark.number, (bookmark == null) ? "" : bookmark.text);

            dlg.setDialogResult(new VerseBookmarkListener(this, verse));

            dlg.show();

            AppServices.getInstance().analytics.logParam("bookmark_dlg", "screen_open", "screen_name");

            return true;
        } else if (item.getItemId() == R.id.mnm_favorite) {
            Verse verse = (Verse) chapter.verses.get(contextInfo.position);
            // Set means a row exists in table "f", which is deleted by book/chapter/verse.
            if (verse.favorite) {
                AppSettings.bookmarkStore.rmFav(book.number, chapter.number, verse.number);
                verse.favorite = false;
            } else {
                BibleLibDatabase store = AppSettings.bookmarkStore;
                // A new favourite is inserted straight into table f as book, chapter, verse and
                // verse text, the same keys that rmFav deletes by.
                SQLiteDatabase db = store.getReadableDatabase();
                ContentValues values = new ContentValues();
                values.put("b", book.number);
                values.put("c", chapter.number);
                values.put("v", verse.number);
                values.put("t", verse.text);
                db.insert("f", null, values);
                verse.favorite = true;
            }
            ((VerseAdapter) verseList.getAdapter()).notifyDataSetChanged();

            // The logged action, add or remove, is read from the flag after the toggle.
            AppServices.getInstance().analytics.logParam(verse.favorite ? "add" : "remove", "favourite", "action");

            return true;
        } else if (item.getItemId() == R.id.mnm_share_facebook) {
            ShareHelper shareHelper = App.instance.getShareHelper();
            FragmentActivity activity = getActivity();
            String text = formatVerseRef(contextInfo.position);
            // Opens a sharer link that carries the store short link and the URI-encoded verse
            // text.
            ShareHelper.openUri(
                    activity,
                    Uri.parse("http://www.facebook.com/sharer.php?u="
                            + ((AppConfig) shareHelper.texts).context.getString(R.string.market_short_url)
                            + "&t=" + Uri.encode(text)
                    ));

            AppServices.getInstance().analytics.logShare("facebook", "facebook");

            return true;
        } else if (item.getItemId() == R.id.mnm_share_tweteer) {
            ShareHelper shareHelper = App.instance.getShareHelper();
            ShareHelper.openUri(
                    getActivity(),
                    Uri.parse(shareHelper.buildTwitterUrl(formatVerseRef(contextInfo.position))));

            AppServices.getInstance().analytics.logShare("twitter", "twitter");

            return true;
        } else if (item.getItemId() == R.id.mnm_share_more) {
            // The return of shareText is shifted down by one: a return of 1 logs share-error, 2
            // logs share-more, and any other value logs nothing.
            int result = App.instance.getShareHelper()
                    .shareText(getActivity(), "Podeli ...", formatVerseRef(contextInfo.position)) - 1;

            if (result == 0) {
                AppServices.getInstance().analytics.logShare("share-more", "share-error");
            } else if (result == 1) {
                AppServices.getInstance().analytics.logShare("share-more", "share-more");
            }

            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_chapter_base, null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // verseNo is 1-based and optional; a missing key reads as 0 and leaves the list at its
        // top.
        int verseNo = getArguments().getInt("verseNo");
        // The row index is verseNo - 1; the highlight is posted 100 ms later so the list can lay
        // out at the new selection before the row is looked up.
        if (verseNo > 0) {
            // decide where to scroll
            verseList.setSelection(verseNo - 1);
            // schedule animation
            new Handler().postDelayed(new VerseHighlightTask(this, verseNo - 1), 100);
        } else {
            verseList.setSelectionAfterHeaderView();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // read back as the saved chNo in onViewCreated
        outState.putInt("chNo", chapterNo);
    }

    @Override
    public final void onStart() {
        // Runs after onViewCreated, which sets the book, chapterNo and chapterLabel that
        // loadChapter reads.
        super.onStart();

        loadChapter();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;

        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        root.setBackgroundColor(getResources().getColor(AppSettings.contrast == 0 ? R.color.white : R.color.black));

        verseList = (ListView) findViewById(R.id.list);
        navigation = (Navigation) findViewById(R.id.navigation);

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

        Bundle args = getArguments();

        int bookNo = args.getInt("bookNo");
        book = BibleStorage.getInstance().getBook(bookNo);

        // sanity check
        if (book == null) {
            // Leaves the navigation buttons without listeners and the title unset when the book
            // number is unknown.
            return;
        }

        chapterNo = args.getInt("chNo");
        // A saved chapter above 0 takes precedence over the argument, so chapters reached with the
        // arrows survive re-creation; a saved 0 or a missing value falls back to chNo.
        if (savedInstanceState != null) {
            chapterNo = savedInstanceState.getInt("chNo", 0);
            if (chapterNo <= 0) {
                chapterNo = args.getInt("chNo");
            }
        }

        // init navigation
        navigation.getLeftButton().setOnClickListener(navListener);
        navigation.getRightButton().setOnClickListener(navListener);
        String title = book.text;
        // Drops any parenthesised suffix, so "Name (Extra)" becomes "Name"; a title without " ("
        // stays whole.
        int lp = title.indexOf(" (");
        if (lp != -1) {
            title = title.substring(0, lp);
        }
        // shorten common words of the title depending on the bible edition
        switch (BibleStorage.getInstance().bibleCode) {
            // bibleCode 1 to 6 share one replacement set and 7 has its own; any other code keeps
            // the title unchanged.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                title = title.replaceAll("апостола", "ап.");
                title = title.replaceAll("Посланица", "Посл.");
                title = title.replaceAll("посланица", "посл.");
                break;
            case 7:
                title = title.replaceAll("Святого", "Св.");
                title = title.replaceAll("Апостола", "Ап.");
                break;
        }
        navigation.setTitle(title);
        // Kind 0 makes ContextMenuCreator build the verse menu, which reads this fragment's
        // chapter.
        verseList.setOnCreateContextMenuListener(new ContextMenuCreator(this, 0));

        chapterLabel = getString(R.string.str_chapter);

        // screen tracking
        Bundle bundle = new Bundle(args);
        // The bundle is a copy of the arguments, so the logged event carries bookNo, chNo and any
        // verseNo without sharing the fragment's own Bundle.
        AppServices.getInstance().analytics.logEvent("screen_chapter", bundle);
    }

    public final void loadChapter() {
        // chapterNo must already lie in 1..chapterCount; the navigation text then reads as the
        // label, two spaces, and a pair such as 3/50.
        chapter = book.getChapter(chapterNo);
        ArrayList list = chapter.verses;

        navigation.setText(chapterLabel + "  " + chapterNo + "/" + book.chapterCount);
        verseList.setAdapter(new VerseAdapter(requireContext(), list));
    }

}
