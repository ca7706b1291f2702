/*
 * Holder for the two row kinds of a verse list, chosen by viewType. Type 0 shows a saved marker
 * with its reference, its comment and a mark color. Any other type shows a numbered verse with a
 * favourite icon, an indent and a bookmark color. Child views are looked up on first use and
 * cached in fields. Colors come from AppSettings.markColor or from the shared
 * ListItemHolder.textColor, which stays 0 until loadColors runs.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bible.data.BibleStorage;

import bible.data.NumberedText;

import bible.data.Reference;

import bible.data.Verse;

import com.zenlelor.android.BibleEN_kjv.R;

import settings.AppSettings;

public final class VerseHolder extends ListItemHolder {
    public final int viewType;

    public VerseHolder(LayoutInflater inflater, int viewType) {
        // The layout is passed to super(): the base constructor runs before viewType is set
        super(inflater, layoutOf(viewType));
        this.viewType = viewType;
    }

    @Override
    public final int getLayoutId() {
        return layoutOf(viewType);
    }

    /**
     * Only 0 selects the marker layout; every other value, negative ones included, gets the verse
     * layout.
     */
    private static int layoutOf(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.list_item_marker;
            default:
                return R.layout.list_item_verse;
        }
    }

    @Override
    public final void bind(Object data) {
        switch (viewType) {
            case 0: {
                // The data must be a Reference here and a Verse in the other branch, or the cast
                // throws.
                Reference marker = (Reference) data;
                String title = marker.format() + " " + marker.refText;
                if (BibleStorage.getInstance().useFormattedText)
                    getTitleView().setText(Verse.toStyledText(title), TextView.BufferType.SPANNABLE);
                else
                    getTitleView().setText(title);

                // A null or empty comment shows the str_no_comment string instead of a blank line.
                String comment = marker.text;
                if (comment == null)
                    comment = "";
                View itemView = this.itemView;
                CharSequence text = comment.length() == 0 ? itemView.getResources().getText(R.string.str_no_comment) : comment;
                getTextView().setText(text);

                // In the marker layout, favView is the mark_color1 view; it is found once and then
                // reused.
                if (favView == null)
                    favView = itemView.findViewById(R.id.mark_color1);

                // The marker's number selects its color swatch through AppSettings.markColor.
                int markColor = AppSettings.markColor(marker.number);
                favView.setBackgroundColor(markColor);
                return;
            }
            default: {
                Verse verse = (Verse) data;
                boolean favorite = verse.favorite;
                TextView numberView = getNumberView();
                int verseNumber = verse.number;
                // Appending to an empty string turns the number into its decimal text, such as
                // "7".
                numberView.setText(verseNumber + "");

                StringBuilder text = new StringBuilder();
                // When the verse is a favourite, leading spaces are added before the text, fewer at
                // larger size levels: -2 gets 6, -1 and 0 get 4, 1 to 4 get 3, and any other level
                // gets 2.
                if (favorite) {
                    switch (AppSettings.fontScale) {
                        case -2:
                            text.append("      ");
                            break;
                        case -1:
                        case 0:
                            text.append("    ");
                            break;
                        case 1:
                            text.append("   ");
                            break;
                        case 2:
                            text.append("   ");
                            break;
                        case 3:
                            text.append("   ");
                            break;
                        case 4:
                            text.append("   ");
                            break;
                        default:
                            text.append("  ");
                            break;
                    }
                }
                text.append(verse.text);

                // The indent spaces pass through the same styling as the verse text, because both
                // are in one string.
                if (BibleStorage.getInstance().useFormattedText)
                    getTitleView().setText(Verse.toStyledText(text.toString()), TextView.BufferType.SPANNABLE);
                else
                    getTitleView().setText(text.toString());

                // In the verse layout, favView is the fav ImageView. INVISIBLE, rather than GONE,
                // keeps its space, so the row layout doesn't shift between favourite and plain
                // verses.
                if (favView == null)
                    favView = (ImageView) itemView.findViewById(R.id.fav);
                favView.setVisibility(favorite ? View.VISIBLE : View.INVISIBLE);

                NumberedText bookmark = verse.bookmark;
                // The text color comes from verse.bookmark, while the icon and indent come from
                // verse.favorite. Without a bookmark, the shared text color is used.
                if (bookmark == null) {
                    getTitleView().setTextColor(ListItemHolder.textColor);
                } else {
                    getTitleView().setTextColor(AppSettings.markColor(bookmark.number));
                }
                return;
            }
        }
    }

    public TextView titleView;

    /**
     * Both branches resolve the same R.id.title view, whatever the viewType.
     */
    public TextView getTitleView() {
        switch (viewType) {
            case 0:
                if (titleView == null)
                    titleView = itemView.findViewById(R.id.title);
                return titleView;
            default:
                if (titleView == null)
                    titleView = itemView.findViewById(R.id.title);
                return titleView;
        }
    }

    public TextView textView;

    public TextView getTextView() {
        if (textView == null)
            textView = itemView.findViewById(R.id.text);
        return textView;
    }

    /**
     * favView points to a different view for each row kind: mark_color1 for markers and fav for
     * verses.
     */
    public View favView;
    public TextView numberView;

    /**
     * Only verse rows call this, to fill in the verse number.
     */
    public TextView getNumberView() {
        if (numberView == null)
            numberView = itemView.findViewById(R.id.no);
        return numberView;
    }
}
