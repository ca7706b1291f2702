/*
 * Flashes the background of one verse row in ChapterFragment's list: the row fades from the base
 * colour to the search highlight, then back again. The task is posted after the list has scrolled,
 * and it reads the list's current visible range to find the row.
 */
package app.bookmarks;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;

import com.zenlelor.android.BibleEN_kjv.R;

import settings.AppSettings;

public final class VerseHighlightTask implements Runnable {

    public final ChapterFragment fragment;
    public final int position;

    public VerseHighlightTask(ChapterFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        View listItem;
        // Visible rows are children 0 to childCount-1; with a first visible position of 10 and 8
        // children the range is 10..17, so position 12 is child 2.
        int firstPosition = fragment.verseList.getFirstVisiblePosition();
        int lastPosition = firstPosition + fragment.verseList.getChildCount() - 1;
        if ((position >= firstPosition) && (position <= lastPosition)) {
            listItem = fragment.verseList.getChildAt(position - firstPosition);
        } else {
            ListAdapter adapter = fragment.verseList.getAdapter();
            // For a position outside the visible range, the adapter builds a fresh view that is
            // not attached to the list.
            listItem = adapter.getView(position, null, fragment.verseList);
        }

        listItem.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.dark_99));

        // Contrast 1 means a black base; any other value means white.
        int colorFrom = AppSettings.contrast == 1 ? Color.BLACK : Color.WHITE;
        int colorTo = fragment.getContext().getResources().getColor(R.color.search_selection);
        int animationDuration = 500;

        ObjectAnimator toBaseAnimator = ObjectAnimator
                .ofObject(listItem, "backgroundColor", new ArgbEvaluator(), colorTo, colorFrom);
        toBaseAnimator.setDuration(animationDuration);

        ObjectAnimator toHighlightAnimator = ObjectAnimator
                .ofObject(listItem, "backgroundColor", new ArgbEvaluator(), colorFrom, colorTo);
        toHighlightAnimator.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        // The 400 ms fade to the highlight plays first, then the 500 ms fade back to the base.
        set.play(toBaseAnimator).after(toHighlightAnimator);
        set.addListener(new HighlightAnimatorListener());
        set.start();
    }

}
