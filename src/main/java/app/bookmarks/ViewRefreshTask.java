/*
 * Runs posted work for SearchFragment, chosen by kind. Kind 0 syncs the testament toggles,
 * rebuilds the book spinner, restores its selection and focuses the search input. Any other kind
 * executes the fragment's pending search task if one is set.
 */
package app.bookmarks;

import android.os.AsyncTask;

public final class ViewRefreshTask implements Runnable {

    public final int kind;

    public final SearchFragment owner;

    public ViewRefreshTask(SearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SearchFragment searchFragment = owner;

                // Exactly one toggle is checked: otToggle for testament 1 and ntToggle otherwise.
                if (searchFragment.testament == 1) {
                    searchFragment.otToggle.setChecked(true);
                    searchFragment.ntToggle.setChecked(false);
                } else {
                    searchFragment.otToggle.setChecked(false);
                    searchFragment.ntToggle.setChecked(true);
                }

                // The spinner is repopulated before bookIndex is applied, so the index refers to
                // the new items.
                searchFragment.populateBookSpinner();
                searchFragment.bookSpinner.setSelection(searchFragment.bookIndex);
                searchFragment.searchInput.requestFocus();

                break;
            }
            default: {
                AsyncTask task = owner.searchTask;
                if (task != null) {
                    task.execute(new Void[0]);
                }
            }
        }
    }

}
