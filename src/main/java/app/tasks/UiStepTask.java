package app.tasks;

import android.content.Intent;

import com.zenlelor.android.BibleEN_kjv.IntroActivity;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import app.bookmarks.SearchFragment;
import app.bookmarks.SearchTask;

/**
 * The app's posted work, the mode fixed at construction selecting which branch runs.
 */
public final class UiStepTask implements Runnable
{
	public final int mode;

	public final Object owner;

	public UiStepTask( Object owner, int mode )
	{
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Only modes 2 and 6 do anything; any other mode runs nothing. The owner must be of the
		// type that its mode casts it to.
		switch( mode )
		{
		case 2: {

			// start screen: open the main screen and close the intro
			IntroActivity activity = (IntroActivity) owner;
			activity.startActivity( new Intent( activity, MainFragmentActivity.class ) );
			activity.finish();

			break;
		}
		case 6: {

			// search finished: show the results and close the progress dialog
			SearchTask task = (SearchTask) owner;
			SearchFragment fragment = task.fragment;
			fragment.updateResults( task.results );
			fragment.running = false;
			// The dialog may never have been created, so only an existing one is dismissed.
			if ( fragment.progressDialog != null )
			{
				fragment.progressDialog.dismiss();
			}

			break;
		}
		}
	}
}
