/*
 * Layout-change listener that, for any kind other than 0, sizes and places a SearchView's
 * suggestion dropdown to line up with its dropdown anchor on each layout change. The target is
 * stored as an Object and cast according to kind.
 */
package app.ui.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.zenlelor.android.BibleEN_kjv.R;

import widget.SearchViewCompat;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final Object target;

    public SearchViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                AutoCompleteTextView mAutoCompleteTextView = searchView.mSearchSrcTextView;
                View mDropdownAnchor = searchView.mDropDownAnchor;
                // Nothing is adjusted until the anchor is wider than one pixel.
                if (mDropdownAnchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.D.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isRtl = SearchViewCompat.isLayoutRtl(searchView);
                    int iconOffset = 0;
                    // When searchView.b0 is set, the icon width plus the item text's left padding
                    // is added as iconOffset.
                    if (searchView.b0) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + dimensionPixelSize;
                    }
                    mAutoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Example: paddingLeft 16, background padding 8 on each side, iconOffset 0 and
                    // anchor width 300 give an offset of 16 - 8 = 8 and a width of 300 + 8 + 8 -
                    // 16 = 300. In a right-to-left layout, the offset is just -8.
                    mAutoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + iconOffset));
                    mAutoCompleteTextView.setDropDownWidth((mDropdownAnchor.getWidth() + rect.left) + rect.right + iconOffset - paddingLeft);
                    return;
                }
                return;
        }
    }
}
