/*
 * Lets cancelling the search progress dialog end the search by clearing the fragment's running
 * flag.
 */
package progress;

import android.content.DialogInterface;

import app.bookmarks.SearchFragment;

/**
 * Progress dialog cancel listener: mode 1 stops the running search.
 */
public final class CancelSearchListener implements DialogInterface.OnCancelListener {
	public final SearchFragment fragment;
	public final int mode;

	public CancelSearchListener(SearchFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (mode) {
		case 1:
			// Clearing running also stops ProgressRefreshTask from posting itself again.
			fragment.running = false;
			break;
		}
	}
}
