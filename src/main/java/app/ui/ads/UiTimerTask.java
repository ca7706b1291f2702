/*
 * TimerTask whose mode picks the work. Modes 0 and 1 post an AdStepTask, with steps 9 and 10, to
 * the MainFragmentActivity's UI thread, because TimerTask runs on the timer's own thread. Any
 * other mode asks the App to schedule a session report, so the context must be of the matching
 * type for each mode.
 */
package app.ui.ads;

import android.content.ContextWrapper;

import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import java.util.TimerTask;
import app.ads.AdStepTask;

public final class UiTimerTask extends TimerTask
{
	public final int mode;

	public final ContextWrapper context;

	public UiTimerTask( ContextWrapper context, int mode )
	{
		this.mode = mode;

		this.context = context;
	}

    @Override
    public final void run()
	{
		switch( mode )
		{
		case 0:

        	((MainFragmentActivity)context).runOnUiThread( new AdStepTask( this, 9));

			break;

		case 1:

			((MainFragmentActivity)context).runOnUiThread( new AdStepTask( this, 10));

			break;

		default:

			((App)context).scheduleSessionReport();

			break;
		}
    }
}
