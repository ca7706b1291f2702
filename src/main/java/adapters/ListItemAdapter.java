package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.BibleEN_kjv.R;

import java.util.ArrayList;

import app.ui.adapter.BookChapterHolder;
import app.ui.adapter.ListItemHolder;
import settings.AppSettings;

/**
 * Rows of the book list (kind 0, Book items) and the chapter grid (kind 1, Integer items); the id
 * of a row is its position.
 */
public final class ListItemAdapter extends BaseAdapter {

	public final LayoutInflater inflater;
	public final ArrayList items;
	public final int kind;

	public ListItemAdapter(Context context, ArrayList items, int kind) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.kind = kind;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so the chosen book or chapter is found by indexing into items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookChapterHolder holder;
		// Contrast styling is applied only when a row is created; a recycled row keeps it and only
		// rebinds its item.
		if (convertView == null) {
			holder = new BookChapterHolder(inflater, kind);
			// dark contrast: gray text; book rows get the black arrow, chapter cells the black
			// rounded background with a gray shadow
			if (AppSettings.contrast == 1) {
				holder.getTitleView().setTextColor(ListItemHolder.textColor);
				if (kind == 0) {
					// Only book rows (kind 0) have the img_list_next arrow; chapter cells get the
					// rounded background instead.
					holder.itemView.findViewById(R.id.img_list_next).setBackgroundResource(R.drawable.list_next_black);
				} else {
					holder.itemView.setBackgroundResource(R.drawable.list_item_rounded_black);
					holder.getTitleView().setShadowLayer(1f, 1.2f, 1.2f, ListItemHolder.textColor);
				}
			}
		} else {
			holder = (BookChapterHolder) convertView.getTag();
		}
		holder.bind(items.get(position));
		return holder.itemView;
	}
}
