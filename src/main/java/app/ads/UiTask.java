/*
 * Lets background threads run placeView on the UI thread. Its result is discarded, so shown keeps
 * the value the caller set.
 */
package app.ads;

import android.view.View;

/**
 * Places an ad view (kind 0) on the UI thread.
 */
public final class UiTask implements Runnable
{
	public final int kind;
	public final BaseAd ad;
	public final int width;
	public final View view;
	public final int height;

	public UiTask(BaseAd ad, View view, int width, int height)
	{
		kind = 0;
		this.ad = ad;
		this.view = view;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				ad.placeView(view, width, height);
				break;
		}
	}
}
