package progress;

import app.bookmarks.SearchFragment;

/**
 * Search progress refresh: mode 10 shows the task's progress text in the dialog and runs again
 * every 250 ms while the search is running.
 */
public final class ProgressRefreshTask implements Runnable {
	public final SearchFragment fragment;
	public final int mode;

	public ProgressRefreshTask(SearchFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 10:
			// The dialog may already be gone; the text is then skipped but the refresh continues.
			if (fragment.progressDialog != null) {
				fragment.progressDialog.setMessage(fragment.progressText);
			}
			// Reposting only while running ends the loop once the search stops.
			if (fragment.running) {
				fragment.mainHandler.postDelayed(this, 250);
			}
			break;
		}
	}
}
