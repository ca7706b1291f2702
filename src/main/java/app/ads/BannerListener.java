/*
 * Reacts to load events from the banner's AdView. A loaded ad is shown through AdManager on the UI
 * thread. A failed load shows the promo fallback, then reloads at once or after a delay, depending
 * on connectivity.
 */
package app.ads;

import android.os.Looper;

import app.AppServices;
import app.ads.ShowBannerTask;

import stats.AdStats;

import java.util.Timer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerListener extends AdListener
{
	public final BannerAd banner;
	/**
	 * Its own Timer for the 25-second retry, separate from AdManager's timer.
	 */
	public Timer retryTimer;

	public BannerListener(BannerAd banner)
	{
		this.banner = banner;
	}

	@Override
	public final void onAdLoaded()
	{
		BannerAd banner = this.banner;
		banner.loading = false;
		AdStats.logAdapter(banner.view.getResponseInfo().getMediationAdapterClassName());
		AdManager manager = banner.manager;
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			manager.showAd(banner);
			return;
		}
		// Callbacks off the main thread hand the showing over to the UI thread through
		// ShowBannerTask.
		manager.activity.runOnUiThread(new ShowBannerTask(manager, banner, 26, false));
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error)
	{
		BannerAd banner = this.banner;
		banner.loading = false;
		AdManager manager = banner.manager;
		// A paused manager gets neither the fallback nor a retry.
		if (manager.paused)
			return;

		if ((BaseAd) banner == manager.fallback)
			return;

		// Off the main thread, ManagerTask kind 1 calls showFallback on the UI thread.
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
			manager.showFallback();
		else
			manager.activity.runOnUiThread(new ManagerTask(manager, 1));

		if (manager.paused)
		{
			synchronized (manager)
			{
				return;
			}
		}

		// When this flag is set the banner is reloaded at once; otherwise a retry is scheduled 25
		// seconds later on a fresh Timer, which replaces the previous one.
		if (AppServices.getInstance().connectivity.online)
		{
			manager.banner.loadAd();
			return;
		}

		// Cancelling first keeps only one pending retry from this listener.
		if (retryTimer != null)
			retryTimer.cancel();
		retryTimer = new Timer();
		try
		{
			retryTimer.schedule(new RetryTask(manager, 1), 25000L);
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}

	@Override
	public final void onAdOpened()
	{
		if (!banner.loading)
		{
			banner.loading = true;
		}
	}
}
