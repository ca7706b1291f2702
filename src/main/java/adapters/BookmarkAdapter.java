/*
 * Supplies the rows of a bookmark list to a list view. A new row is built and styled from the
 * AppSettings font values and the ListItemHolder colours only when no recycled view is passed.
 * Every row, new or recycled, is then bound to the item at its position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.ui.adapter.BookChapterHolder;
import app.ui.adapter.ListItemHolder;
import app.ui.adapter.VerseHolder;
import settings.AppSettings;

/**
 * Rows of a bookmark tab (bible.data.Reference items): style 1 shows bookmarks with their note
 * and colour, style 2 favourites.
 */
public final class BookmarkAdapter extends BaseAdapter {

	public final LayoutInflater inflater;
	public final List bookmarks;
	/**
	 * Read only when a new row is built, so set it before the list first asks for views; recycled
	 * rows keep the holder kind they were built with.
	 */
	public int style;

	public BookmarkAdapter(Context context, List bookmarks) {
		this.inflater = LayoutInflater.from(context);
		this.bookmarks = bookmarks;
	}

	@Override
	public int getCount() {
		return bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView != null) {
			// A recycled row reuses the holder stored as its tag, and style is not checked here.
			holder = (ListItemHolder) convertView.getTag();
		} else if (style == 1) {
			VerseHolder marker = new VerseHolder(inflater, 0);
			marker.getTitleView().setTextColor(ListItemHolder.textColor);
			// the note is the title colour at two thirds
			marker.getTextView().setTextColor((ListItemHolder.textColor & 0xFFFFFF) | 0xAA000000);
			// Size in sp grows by two per font scale step, so scale 3 gives 22.
			marker.getTitleView().setTextSize(16 + AppSettings.fontScale * 2);
			marker.getTextView().setTextSize(16 + AppSettings.fontScale * 2);
			if (AppSettings.customFont != null) {
				marker.getTitleView().setTypeface(AppSettings.customFont);
			}
			holder = marker;
		} else {
			BookChapterHolder favourite = new BookChapterHolder(inflater, 2);
			favourite.getTitleView().setTextColor(ListItemHolder.textColor);
			favourite.getTitleView().setTextSize(16 + AppSettings.fontScale * 2);
			if (AppSettings.customFont != null) {
				favourite.getTitleView().setTypeface(AppSettings.customFont);
			}
			holder = favourite;
		}
		holder.bind(bookmarks.get(position));
		return holder.itemView;
	}
}
