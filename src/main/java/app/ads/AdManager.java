/*
 * Coordinates a banner and a promo fallback for one activity. showAd tries the banner, falls back
 * to the promo ad when the banner cannot be shown, and keeps the visible ad in current so that the
 * previous ad is hidden. Banner loading is retried through a shared Timer: scheduleRetry fills it,
 * and a started load in onRetry or onDestroy cancels it.
 */
package app.ads;

import com.zenlelor.android.BibleEN_kjv.App;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import lifecycle.LifecycleListener;
import consent.ConsentManager;

import java.util.Timer;

public final class AdManager implements LifecycleListener
{
	public static final int NONE = 0;

	public BannerAd banner;
	public PromoAd fallback;
	public AdSize size;
	public BaseAd current;
	public MainFragmentActivity activity;
	public Timer timer;
	public boolean paused;
	public boolean fallbackUsed;

	public final void onRetry()
	{
		// With consent status 1 no load is attempted; the retry is only rescheduled.
		if (ConsentManager.getInstance().getConsentState().status == 1)
		{
			scheduleRetry();
			return;
		}

		boolean requested = banner.loadAd();
		if (requested)
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			return;
		}

		scheduleRetry();
	}

	public final boolean showAd(BaseAd ad)
	{
		ad.getTag();
		if(current == ad)
			return true;

		if(ad.show())
		{
			if(!fallbackUsed)
				fallbackUsed = true;

			if(current != null)
				current.hide();
			current = ad;
			return true;
		}

		// The fallback is tried only once. If it also fails, ad == fallback, so the recursion
		// stops there.
		if(ad == banner)
			return showAd(fallback);

		if(ad == fallback)
			if(App.instance.providerConfig.settings.mode == 2)
				if(!fallbackUsed)
					fallbackUsed = true;

		return false;
	}

	@Override
	public void onPause()
	{
		fallback.getTag();
		synchronized(this)
		{
			return;
		}
	}

	@Override
	public void onResume()
	{
		fallback.getTag();
		if(paused)
			paused = false;
	}

	@Override
	public void onDestroy()
	{
		// A pending retry would run against the destroyed activity.
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	public final void showFallback()
	{
		showAd(fallback);
	}

	public final void scheduleRetry()
	{
		if(timer == null)
			timer = new Timer();

		try
		{
			// If the Timer was already cancelled, schedule throws, and the retry then runs at once
			// instead.
			timer.schedule(new RetryTask(this, 0), 15000);
		}
		catch(Exception e)
		{
			e.getMessage();
			onRetry();
		}
	}
}
