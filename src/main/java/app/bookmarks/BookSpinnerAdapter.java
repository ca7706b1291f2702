/*
 * Supplies the search screen's book spinner with its names and shades the drop-down row at the
 * spinner's current selection lavender. It reads that selection through the owning
 * SearchFragment's bookSpinner, so the field must be set before the drop-down opens.
 */
package app.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

@SuppressWarnings("rawtypes")
public final class BookSpinnerAdapter extends ArrayAdapter {
    public final SearchFragment searchFragment;

    public BookSpinnerAdapter(SearchFragment searchFragment, Context context, String[] strArr) {
        super(context, android.R.layout.simple_spinner_item, strArr);
        this.searchFragment = searchFragment;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        // Both branches set the background, because super.getDropDownView can hand back a recycled
        // row. Without the transparent reset, a row highlighted earlier would keep its lavender
        // color at another position.
        if (i == this.searchFragment.bookSpinner.getSelectedItemPosition()) {
            dropDownView.setBackgroundColor(Color.rgb(230, 230, 250));
            return dropDownView;
        }
        dropDownView.setBackgroundColor(Color.TRANSPARENT);
        return dropDownView;
    }
}
