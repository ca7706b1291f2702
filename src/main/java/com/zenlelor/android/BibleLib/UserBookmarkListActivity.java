/*
 * Shows saved verse entries as a list and lets the user edit or remove them from a long-press
 * context menu; subclasses pick the list, adapter type and menu resource. onCreate builds the
 * view, then showList loads items through getList and binds them to a UserBookmarksAdapter. A
 * context-menu choice records the pressed row, and the dialog and removal paths index items by
 * that position. Each change goes to the database first, and only when a row was affected are
 * items, any loaded Verse and the adapter updated.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlelor.android.BibleLib.dlg.BookmarkDlg;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.util.Utils;
import com.zenlelor.android.BibleLib.view.adapter.UserBookmarksAdapter;

import java.util.List;

public abstract class UserBookmarkListActivity extends Activity
{
	protected ListView  list;
	
	private List<Bookmark> items;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_markers_base);
		
		ViewGroup root1 = (ViewGroup)findViewById(R.id.root);
		
		// White background for the light contrast setting, black for any other value.
		root1.setBackgroundColor(getResources().getColor(Settings.getContrast() == Settings.CONTRAST_LIGHT ? R.color.white : R.color.black));
		
		list = (ListView)findViewById(R.id.list);
		
		list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo)
			{
				MenuInflater inflater = getMenuInflater();
				// The menu resource comes from the subclass, so the markers and favourites lists
				// each offer their own items.
				inflater.inflate(getListMenuId(), menu);
			}
		});
		
		showList();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The row is kept only when the item carries menu info, so later handlers act on the row
		// last long-pressed.
		if(menuInfo != null)
		{
			this.currentMenuInfo = menuInfo;
		}
		if(item.getItemId() == R.id.mnm_bookmark)
		{
			showBmkDlg();
		}
		else if(item.getItemId() == R.id.mnm_favorite)
		{
			removeFav();
		}
		
		return super.onOptionsItemSelected(item);
	}

	protected abstract int getListMenuId();

	protected abstract List<Bookmark> getList();
	protected abstract int getAdapterType();
	
	protected void showList()
	{
		items = getList();
		list.setAdapter(new UserBookmarksAdapter(this, items, getAdapterType()));
	}

	protected void notifyListChanged()
	{
		UserBookmarksAdapter a = (UserBookmarksAdapter)list.getAdapter();
		a.notifyDataSetChanged();
	}

	/**
	 * Set in onContextItemSelected; showBmkDlg, removeFav and updateBmk read its position, so a
	 * context item must have been chosen first.
	 */
	private AdapterView.AdapterContextMenuInfo currentMenuInfo = null;
	
	private void removeFav()
	{
		// The list row is dropped only when the delete removed at least one database row.
		Bookmark fav = items.get(currentMenuInfo.position);
		if(Settings.getDB().rmFav(fav.getBookId(), fav.getChapterId(), fav.getVerseId()) > 0)
		{
			items.remove(currentMenuInfo.position);
			Verse v = Bible.getBible().getVerseIfLoaded(fav.getBookId(), fav.getChapterId(), fav.getVerseId());
			if(v != null)
			{
				v.setFav(false);
			}
			notifyListChanged();
		}
	}
	
	protected void updateBmk(Bookmark bmk, int colorIndex, String text)
	{
		// an id of -1 means the bookmark is to be removed
		if(colorIndex == -1)
		{
			if(Settings.getDB().rmBmk(bmk.getBookId(), bmk.getChapterId(), bmk.getVerseId()) > 0)
			{
				items.remove(currentMenuInfo.position);
				Verse v = Bible.getBible().getVerseIfLoaded(bmk.getBookId(), bmk.getChapterId(), bmk.getVerseId());
				if(v != null)
				{
					v.setBookmark(null);
				}
				notifyListChanged();
			}
		}
		else
		{
			// Saves the new color and text, then mirrors them into the list entry and into the
			// bookmark of any loaded verse.
			if(Settings.getDB().updateBmk(bmk.getBookId(), bmk.getChapterId(), bmk.getVerseId(), text, colorIndex) > 0)
			{
				bmk.update(colorIndex, text);
				Verse v = Bible.getBible().getVerseIfLoaded(bmk.getBookId(), bmk.getChapterId(), bmk.getVerseId());
				if(v != null)
				{
					Bookmark vBmk = v.getBookmark();
					if(vBmk != null)
					{
						vBmk.update(colorIndex, text);
						v.setBookmark(bmk);
					}
				}
				
				notifyListChanged();
			}
		}
	}
	
	protected void showBmkDlg()
	{
		final Bookmark bmk = items.get(currentMenuInfo.position);
		
		String title = Utils.getFullVerseId(bmk.getBookNameShort(), bmk.getChapterId(), bmk.getVerseId());
		
		// The callback runs when the dialog finishes and hands the chosen color index and text to
		// updateBmk for this same bookmark.
		BookmarkDlg bmkDlg = new BookmarkDlg(this, title, bmk.getId(), bmk.getText());
		bmkDlg.setDialogResult(new BookmarkDlg.OnCustomDialogResult() {
			@Override
			public void finish(int colorIndex, String text)
			{
				updateBmk(bmk, colorIndex, text);
			}
		});
		
		bmkDlg.show();
	}
}
