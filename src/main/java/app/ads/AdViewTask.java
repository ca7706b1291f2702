/*
 * Runs PromoAd work on the UI thread: kind 0 displays the ad, and any other kind detaches it.
 */
package app.ads;

import android.os.Handler;

import app.promo.PromoView;

public final class AdViewTask implements Runnable
{
	public final int kind;
	public final PromoAd owner;

	public AdViewTask(PromoAd owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void run()
	{
		switch(kind)
		{
			case 0:
				owner.display();
				return;

			default:
				PromoAd owner= this.owner;
				PromoView promoView = owner.promoView;
				// Stops the rotation callbacks before removing the promo view, and the layout view
				// when the container holds it. shown is cleared even when there is no view.
				if (promoView != null)
				{
					Handler handler = promoView.handler;
					if (handler != null)
						handler.removeCallbacks(promoView.rotateTask);
					if (owner.activity.getAdContainer() != null)
					{
						owner.activity.getAdContainer().removeView(owner.promoView);
						if (owner.layoutView.getParent() == owner.activity.getAdContainer())
							owner.activity.getAdContainer().removeView(owner.layoutView);
					}
				}
				owner.shown = false;
				return;
		}
	}
}
