/*
 * List row holder that shows one of three row kinds, chosen by viewType: a book title, a chapter
 * number or a favourite reference. The view type picks the layout at construction and the branch
 * in bind, so a holder binds only data of its own kind. The title TextView is looked up once and
 * cached in titleView.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import bible.data.BibleStorage;

import bible.data.Book;

import bible.data.Reference;

import bible.data.Verse;

import com.zenlelor.android.BibleEN_kjv.R;

public final class BookChapterHolder extends ListItemHolder {
    public final int viewType;

    public BookChapterHolder(LayoutInflater inflater, int viewType) {
        // The layout is passed to super(): the base constructor runs before viewType is set
        super(inflater, layoutOf(viewType));
        this.viewType = viewType;
    }

    @Override
    public final int getLayoutId() {
        return layoutOf(viewType);
    }

    /**
     * 0 maps to the book row, 1 to the chapter row, and every other value to the favourite row.
     */
    private static int layoutOf(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.list_item_book;
            case 1:
                return R.layout.list_item_chapter;
            default:
                return R.layout.list_item_fav;
        }
    }

    @Override
    public final void bind(Object data) {
        switch (viewType) {
            case 0:
                // The data must match the view type: a Book for 0, an Integer for 1 and a
                // Reference otherwise, or the cast throws ClassCastException.
                Book book = (Book) data;
                if (titleView == null)
                    titleView = itemView.findViewById(R.id.title);
                titleView.setText(book.text);
                return;
            case 1:
                Integer chapNo = (Integer) data;
                // Chapter 12 is shown as "12.".
                getTitleView().setText(chapNo + ".");
                return;
            default:
                Reference favorite = (Reference) data;
                String title = favorite.format() + " " + favorite.refText;
                // With useFormattedText on, the text is styled by Verse.toStyledText and set as a
                // spannable.
                if (BibleStorage.getInstance().useFormattedText)
                    getTitleView().setText(Verse.toStyledText(title), TextView.BufferType.SPANNABLE);
                else
                    getTitleView().setText(title);
                return;
        }
    }

    public TextView titleView;

    /**
     * Both branches look up the same R.id.title view, so the result doesn't depend on viewType.
     */
    public TextView getTitleView() {
        switch (viewType) {
            case 1:
                if (titleView == null)
                    titleView = itemView.findViewById(R.id.title);
                return titleView;
            default:
                if (titleView == null)
                    titleView = itemView.findViewById(R.id.title);
                return titleView;
        }
    }
}
