/*
 * Runnable that performs one of three ad actions on the main activity, chosen by the mode fixed at
 * construction. Mode 0 cancels and clears the pending request. Mode 1 lets the ad manager show its
 * fallback once, then either creates or shows the rewarded ad, and creates the interstitial
 * service if it is absent. Any other mode shows the rewarded ad only if it already exists.
 */
package app.ui.ads;

import app.AppServices;
import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

public final class AdsRunnable implements Runnable
{
	public final int mode;

	public final MainFragmentActivity activity;

    public AdsRunnable( MainFragmentActivity activity, int mode )
	{
		this.mode = mode;

		this.activity = activity;
	}

	@Override
    public final void run()
	{
		switch( mode )
		{
		case 0:

			// Mode 0 requires pendingRequest to be set; nulling it after cancel leaves no stale
			// reference behind.
			activity.pendingRequest.cancel();
			activity.pendingRequest = null;

			break;

		case 1:

			if ( activity.adManager != null && !activity.adManager.fallbackUsed )
			{
				activity.adManager.showFallback();
				activity.adManager.onRetry();
			}

			// A mode 1 run only creates the rewarded ad object when it is missing; a later run,
			// once it exists, shows it instead.
			if ( activity.rewardedAd == null )
			{
				activity.rewardedAd = AppServices.createRewardedAds( activity );
			}
			else
			{
				activity.rewardedAd.showAd( "NoAds_10M" );
			}

			if ( activity.interstitialAds == null )
			{
				activity.interstitialAds = new InterstitialAdsService<>( activity );
			}

			break;

		default:

			if( activity.rewardedAd != null )
			{
				activity.rewardedAd.showAd( "NoAds_10M" );
			}

			break;
		}
    }
}
