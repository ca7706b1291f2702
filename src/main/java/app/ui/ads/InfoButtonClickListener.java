/*
 * Click handler for the info fragment. Mode 0 opens a consent-withdrawal confirmation whose four
 * texts come from the fragment's string ids 10 to 13. Any other mode dispatches on the clicked
 * view. The mail icon opens an email chooser addressed to appInfo.email with the app name as
 * subject. The share icon sends appName and appLink as plain text. Other views open appInfo.url
 * only when hasUrl is set.
 */
package app.ui.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlelor.android.BibleEN_kjv.R;

import utils.ContextHolder;

public final class InfoButtonClickListener implements View.OnClickListener
{
	public final int mode;

	public final InfoFragment fragment;

	public InfoButtonClickListener( InfoFragment fragment, int mode )
	{
		this.mode = mode;

		this.fragment = fragment;
	}

	@Override
	public final void onClick( View view )
	{
		switch( mode )
		{
		case 0:

			String title = fragment.requireActivity().getString( fragment.getStringId( 10 ));

			String message = fragment.requireActivity().getString( fragment.getStringId( 11 ));

			String positive = fragment.requireActivity().getString( fragment.getStringId( 12 ));

			String negative = fragment.requireActivity().getString( fragment.getStringId( 13 ));

			// The listener keeps this click handler as owner so the withdrawal can reach the
			// fragment's consent layout; it is handed to the dialog fragment rather than
			// registered here.
			ConsentWithdrawListener listener = new ConsentWithdrawListener( this );

			ConsentDialogFragment dialogFragment = new ConsentDialogFragment();

			dialogFragment.title = title;

			dialogFragment.message = message;

			dialogFragment.positiveText = positive;

			dialogFragment.negativeText = negative;

			dialogFragment.listener = listener;

			dialogFragment.show( fragment.getActivity().getSupportFragmentManager(),"ConsentConfirmationDialog" );

			break;

		default:

			String url = "";

			// For img_facebook and img_twit this block is skipped, so the VIEW intent below is
			// sent with url still the empty string.
			if(( view.getId() != R.id.img_facebook ) && ( view.getId() != R.id.img_twit ))
			{
				if( view.getId() == R.id.img_mail )
				{
					final String address = fragment.appInfo.email;

					final String subject = ContextHolder.getAppName( view.getContext());

					final String body = "";

					Intent intent = CompatUtils.createEmailIntent( address, subject, body );

					try
					{
						// Any exception from starting the chooser, such as when no app can handle
						// it, is swallowed and the click does nothing.
						fragment.startActivity( Intent.createChooser( intent, "E-Mail..." ));
					}
					catch( Exception ignored )
					{
					}

					return;
				}

				if( view.getId() == R.id.img_share )
				{
					// The body is the app name and link separated by two spaces.
					String body = fragment.appInfo.appName + "  " + fragment.appInfo.appLink;

					Intent intent = new Intent( Intent.ACTION_SEND );

					intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

					intent.setType( "text/plain" );

					intent.putExtra( Intent.EXTRA_TEXT, body );

					try
					{
						fragment.startActivity( intent );
					}
					catch ( Exception ignored )
					{
					}

					return;
				}

				// Views other than mail, share, facebook and twit open nothing unless hasUrl is
				// set.
				if ( !fragment.appInfo.hasUrl )
				{
					return;
				}

				url = fragment.appInfo.url;
			}

			Intent intent = new Intent( Intent.ACTION_VIEW );

			intent.setData( Uri.parse( url ));

			// Unlike the mail and share paths, this call is not wrapped in a try block.
			fragment.startActivity( intent );

			break;
		}
	}
}
