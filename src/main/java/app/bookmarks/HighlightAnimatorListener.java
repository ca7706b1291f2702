/*
 * Empty animator listener, attached by VerseHighlightTask to its highlight animation set.
 */
package app.bookmarks;

import android.animation.AnimatorListenerAdapter;

public final class HighlightAnimatorListener extends AnimatorListenerAdapter {}
