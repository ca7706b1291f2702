/*
 * Timer callback that moves retry work to the UI thread: kind 0 posts an AdStepTask with kind 16,
 * and other kinds post one with kind 17.
 */
package app.ads;

import java.util.TimerTask;

public final class RetryTask extends TimerTask
{
	public final int kind;
	public final AdManager manager;

	public RetryTask(AdManager manager, int kind)
	{
		this.kind = kind;
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		switch(kind)
		{
			case 0:
				manager.activity.runOnUiThread(new AdStepTask(this, 16));
				return;
			default:
				manager.activity.runOnUiThread(new AdStepTask(this, 17));
				return;
		}
	}
}
