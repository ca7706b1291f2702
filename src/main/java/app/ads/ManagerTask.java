/*
 * Runs AdManager work on the UI thread: kind 0 hides and clears the current ad, and any other kind
 * shows the fallback.
 */
package app.ads;

public final class ManagerTask implements Runnable
{
	public final int kind;
	public final AdManager manager;

	public ManagerTask(AdManager manager, int kind)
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
				BaseAd current = manager.current;
				if(current != null)
				{
					current.hide();
					manager.current = null;
				}
				return;

			default:
				manager.showFallback();
				return;
		}
	}
}
