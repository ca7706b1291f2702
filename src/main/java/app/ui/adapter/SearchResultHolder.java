/*
 * Holder for one search result row: a reference heading in the title view and the verse's styled
 * text below it. Both TextViews are found on first use and cached.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import bible.data.BibleStorage;

import bible.data.VerseDisplay;

import com.zenlelor.android.BibleEN_kjv.R;

public final class SearchResultHolder extends ListItemHolder {
    public SearchResultHolder(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_search;
    }

    @Override
    public final void bind(Object data) {
        VerseDisplay verse = (VerseDisplay) data;
        TextView view = getTitleView();
        StringBuilder text = new StringBuilder();
        // A missing book name is looked up by bookId and written back onto the VerseDisplay, so
        // later binds of the same object skip the lookup.
        if (verse.bookName == null)
            verse.bookName = BibleStorage.getInstance().getBook(verse.bookId).text;
        // For example, bookName "John", chapter 3 and verse 16 give "John 3:16".
        text.append(verse.bookName).append(" ").append(verse.chapter).append(":").append(verse.verse);
        view.setText(text.toString());
        if (verse.styledText != null) {
            getTextView().setText(verse.styledText);
        } else {
            getTextView().setText("");
        }
    }

    public TextView textView;

    public final TextView getTextView() {
        if (this.textView == null) {
            this.textView = this.itemView.findViewById(R.id.text);
        }
        return this.textView;
    }

    public TextView titleView;

    public final TextView getTitleView() {
        if (this.titleView == null) {
            this.titleView = this.itemView.findViewById(R.id.title);
        }
        return this.titleView;
    }
}
