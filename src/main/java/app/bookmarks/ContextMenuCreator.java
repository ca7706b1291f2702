/*
 * Builds the long-press context menu for the owning fragment. Kind 0 inflates the verse menu for a
 * ChapterFragment; any other kind inflates the menu resource a BookmarkListFragment reports. The
 * owner must be the fragment type that matches kind, because it is cast without a check.
 */
package app.bookmarks;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zenlelor.android.BibleEN_kjv.R;

import bible.data.Verse;

public final class ContextMenuCreator implements View.OnCreateContextMenuListener {

    public final int kind;

    public final BaseFragment owner;

    public ContextMenuCreator(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(
            ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        switch (kind) {
            case 0: {
                ChapterFragment fragment = (ChapterFragment) owner;

                // The activity's inflater is used, so the fragment must be attached.
                MenuInflater inflater = fragment.requireActivity().getMenuInflater();
                inflater.inflate(R.menu.verse_list_menu, menu);

                // A verse that already has a favourite gets a "remove" title; ChapterFragment
                // toggles on the same favorite flag.
                if (menuInfo != null) {
                    // The position indexes the chapter's verses, the same list the verse adapter
                    // shows.
                    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                    Verse verse = (Verse) fragment.chapter.verses.get(info.position);
                    // Only the title changes; the item id stays mnm_favorite, so the same handler
                    // toggles the favourite off.
                    if (verse.favorite) {
                        MenuItem fm = menu.findItem(R.id.mnm_favorite);
                        fm.setTitle(fragment.getString(R.string.str_favorite_rm));
                    }
                }

                break;
            }
            default: {
                BookmarkListFragment fragment = (BookmarkListFragment) owner;

                MenuInflater inflater = fragment.requireActivity().getMenuInflater();
                inflater.inflate(fragment.getMenuResId(), menu);

                break;
            }
        }
    }

}
