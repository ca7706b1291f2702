/*
 * Base for the two bookmark lists. It inflates a list layout, asks the subclass for rows through
 * loadBookmarks and for an adapter style, and binds them to a BookmarkAdapter. Its context-menu
 * handler works on that same bookmarks list. It either opens an edit dialog for the pressed row or
 * removes a favorite from the store, from the list and from the loaded Verse. Subclasses choose
 * the store query, the adapter style and the menu resource they report.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.AppServices;
import com.zenlelor.android.BibleEN_kjv.R;
import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;

import java.util.ArrayList;
import java.util.List;

import adapters.BookmarkAdapter;
import bible.data.BibleStorage;
import bible.data.Reference;
import bible.data.Verse;
import callbacks.BookmarkDialogListener;
import settings.AppSettings;

public abstract class BookmarkListFragment extends BaseFragment {
    /**
     * Holds the context-menu info of the last item handled here; its position indexes into
     * bookmarks.
     */
    public AdapterView.AdapterContextMenuInfo menuInfo = null;
    /**
     * Filled once in onViewCreated. The context-menu handler indexes it by row position and
     * removes from it before notifying the adapter.
     */
    public List bookmarks;
    public ListView listView;

    public BookmarkListFragment() {
        super(R.layout.act_user_markers_base);
    }

    @Override
    public final String getTitle() {
        return requireContext().getResources().getString(R.string.app_name);
    }

    public abstract int getAdapterStyle();

    public abstract int getMenuResId();

    /**
     * Called from onViewCreated. onContextItemSelected casts each element to Reference, so
     * implementations must return Reference rows.
     */
    public abstract ArrayList loadBookmarks();

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        // Context-item callbacks can reach fragments whose list was not the one pressed. Only rows
        // whose parent is this listView are handled here; anything else, including a null menu
        // info, goes to the superclass.
        if (adapterContextMenuInfo == null || adapterContextMenuInfo.targetView.getParent() != this.listView) {
            return super.onContextItemSelected(menuItem);
        }
        this.menuInfo = adapterContextMenuInfo;
        if (menuItem.getItemId() == R.id.mnm_bookmark) {
            Reference reference = (Reference) this.bookmarks.get(this.menuInfo.position);
            String bookShortName = reference.bookShortName;
            int chapter = reference.chapter;
            int verse = reference.verse;
            // Builds the dialog title from the reference, for example book short name "Gen",
            // chapter 1, verse 3 gives "Gen 1:3".
            String title = String.format("%s %d:%d", bookShortName, Integer.valueOf(chapter), Integer.valueOf(verse));
            BookmarkDlg bookmarkDialog = new BookmarkDlg(requireContext(), title, reference.number, reference.text);
            // The listener is given this fragment and the reference, so the dialog result is
            // applied to the pressed bookmark.
            bookmarkDialog.setDialogResult(new BookmarkDialogListener(this, reference));
            bookmarkDialog.show();
            AppServices.getInstance().analytics.logParam("bookmark_dlg", "screen_open", "screen_name");
        } else if (menuItem.getItemId() == R.id.mnm_favorite) {
            Reference reference2 = (Reference) this.bookmarks.get(this.menuInfo.position);
            // The list and the verse change only when the store reports at least one removed
            // entry. A result of 0 leaves the row in place and logs nothing.
            if (AppSettings.bookmarkStore.rmFav(reference2.bookId, reference2.chapter, reference2.verse) > 0) {
                this.bookmarks.remove(this.menuInfo.position);
                // If a Verse is returned for the reference, its favorite flag is cleared to match
                // the store.
                Verse verse2 = BibleStorage.getInstance().getVerse(reference2.bookId, reference2.chapter, reference2.verse);
                if (verse2 != null) {
                    verse2.favorite = false;
                }
                ((BookmarkAdapter) this.listView.getAdapter()).notifyDataSetChanged();
                AppServices.getInstance().analytics.logParam("remove", "favourite", "action");
            }
        } else {
            // Item ids other than the two handled ones fall through to the superclass, and their
            // result is returned as is.
            return super.onContextItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.act_user_markers_base, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.rootView = view;
        ((ViewGroup) findViewById(R.id.root)).setBackgroundColor(getResources().getColor(AppSettings.contrast == 0 ? R.color.white : R.color.black));
        this.listView = (ListView) findViewById(R.id.list);
        this.listView.setOnCreateContextMenuListener(new ContextMenuCreator(this, 1));
        // Rows are loaded before the adapter is built, because the adapter is constructed from
        // this list.
        this.bookmarks = loadBookmarks();
        ListView listView2 = this.listView;
        BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(requireContext(), this.bookmarks);
        bookmarkAdapter.style = getAdapterStyle();
        listView2.setAdapter(bookmarkAdapter);
    }
}
