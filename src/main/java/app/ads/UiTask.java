package app.ads;

import android.view.View;

/**
 * Places an ad view (kind 0) on the UI thread.
 */
public final class UiTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final int code;
	public final Object payload;
	public final int flags;

	public UiTask(BaseAd target, View payload, int code, int flags)
	{
		kind = 0;
		this.target = target;
		this.payload = payload;
		this.code = code;
		this.flags = flags;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				((BaseAd)target).placeView((View) payload, code, flags);
				break;
		}
	}
}
