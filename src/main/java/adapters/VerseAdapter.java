/*
 * Supplies the verse rows of a chapter to a list view, styling a row once when it is built and
 * binding every row to the verse at its position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.ui.adapter.ListItemHolder;
import app.ui.adapter.VerseHolder;
import settings.AppSettings;

/**
 * Verse rows of a chapter (bible.data.Verse items): number and text sized by the font scale,
 * coloured by the contrast.
 */
public final class VerseAdapter extends BaseAdapter {

	public final LayoutInflater inflater;
	public final ArrayList verses;

	public VerseAdapter(Context context, ArrayList verses) {
		this.inflater = LayoutInflater.from(context);
		this.verses = verses;
	}

	@Override
	public int getCount() {
		return verses.size();
	}

	@Override
	public Object getItem(int position) {
		return verses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VerseHolder holder;
		if (convertView == null) {
			holder = new VerseHolder(inflater, 1);
			holder.getNumberView().setTextColor(ListItemHolder.numberColor);
			holder.getTitleView().setTextColor(ListItemHolder.textColor);
			// The number grows one sp per font scale step and the text two, so at scale 2 the
			// number is 16 and the text 20.
			holder.getNumberView().setTextSize(14 + AppSettings.fontScale);
			holder.getTitleView().setTextSize(16 + AppSettings.fontScale * 2);
			if (AppSettings.customFont != null) {
				// Only the verse text takes the custom font; the number keeps the default
				// typeface.
				holder.getTitleView().setTypeface(AppSettings.customFont);
			}
		} else {
			// A recycled row keeps the sizes and colours it was built with, so settings changed
			// since then show only on newly built rows.
			holder = (VerseHolder) convertView.getTag();
		}
		holder.bind(verses.get(position));
		return holder.itemView;
	}
}
