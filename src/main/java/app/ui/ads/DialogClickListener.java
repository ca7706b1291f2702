/*
 * Click handler for RewardConfirmDialog's buttons: mode 0 is the close icon and any other mode is
 * play. Both stop the play button's animation, dismiss the dialog and, when an offer is attached,
 * log an rw_confirm_dlg event with the offer's elapsed seconds. Play additionally clears the
 * activity's rewardPending flag, moves lastAdShownTime ahead and shows the rewarded ad.
 */
package app.ui.ads;

import android.os.Bundle;
import android.view.View;

import app.AppServices;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

public final class DialogClickListener implements View.OnClickListener
{
	public final int mode;

	public final RewardConfirmDialog dialog;

	public DialogClickListener( RewardConfirmDialog dialog, int mode )
	{
		this.mode = mode;

		this.dialog = dialog;
	}

	@Override
	public final void onClick( View v )
	{
		switch( mode )
		{
		case 0:

			if( dialog.playButton != null )
			{
				try
				{
					 // Failures while clearing the animation are ignored so the dialog is still
					 // dismissed.
					 dialog.playButton.clearAnimation();
				}
				catch(Exception ignored)
				{
				}
			}

			dialog.dismiss();

			if( dialog.offer != null )
			{
	        	final RewardOffer offer = dialog.offer;

	            final Bundle params = new Bundle();

	            params.putString( "action", "offer_cancel" );

	            // The logged value is offer.elapsedMs divided by 1000 with integer truncation; for
	            // example, 65999 logs as "65".
	            params.putString( "value", Long.toString( offer.elapsedMs / 1000 ));

	            AppServices.getInstance().analytics.logEvent( "rw_confirm_dlg", params );
			}

			break;

		default:

			if( dialog.playButton != null )
			{
				try
				{
					dialog.playButton.clearAnimation();
				}
				catch(Exception ignored)
				{
				}
			}

			dialog.dismiss();

			if( dialog.offer != null )
			{
	        	final RewardOffer offer = dialog.offer;

	            // The cast requires offer.owner to be a MainFragmentActivity, and its rewardedAd
	            // must already exist for the showAd call below.
	            final MainFragmentActivity activity = ( MainFragmentActivity )offer.owner;

	            activity.rewardPending = false;

	            // 660000 ms puts lastAdShownTime 11 minutes ahead of the current time.
	            activity.lastAdShownTime = System.currentTimeMillis() + 660000;

	            activity.rewardedAd.showAd( "NoAds_10M" );

	            final Bundle params = new Bundle();

	            params.putString( "action", "offer_confirm" );

	            params.putString( "value", Long.toString( offer.elapsedMs / 1000 ));

	            AppServices.getInstance().analytics.logEvent( "rw_confirm_dlg", params );
	        }

			break;
		}
	}
}
