/*
 * Positive-button handler for the consent-withdrawal confirmation. It hides the owning fragment's
 * consent layout, stores a new ConsentState through ConsentManager, logs a "withdraw" analytics
 * value and dismisses the dialog.
 */
package app.ui.ads;

import android.content.DialogInterface;
import android.view.View;

import app.AnalyticsLogger;

import consent.ConsentManager;
import privacy.ConsentState;

public final class ConsentWithdrawListener implements DialogInterface.OnClickListener
{
	public final InfoButtonClickListener owner;

	public ConsentWithdrawListener( InfoButtonClickListener owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		owner.fragment.consentLayout.setVisibility( View.GONE );

		ConsentManager consentInformation = ConsentManager.getInstance();

		// This check runs after the layout is already hidden, so a failure here leaves it hidden
		// while no consent update happens.
		if( consentInformation.preferences == null )
		{
			throw new RuntimeException( "You have not initialised Consent." );
		}

		ConsentState state = new ConsentState();

		state.status = 1;

		state.scope = 1;

		state.timestamp = -1L;

		state.version = -1;

		consentInformation.update( state );

		AnalyticsLogger.getInstance().logValue( "gdpr_consent","withdraw" );

		dialog.dismiss();
	}
}
