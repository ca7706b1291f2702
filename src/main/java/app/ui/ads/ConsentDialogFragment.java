/*
 * Dialog fragment that shows an AlertDialog built from the title, message and button texts
 * assigned before show(). The positive button gets a DialogButtonListener bound to this fragment
 * with mode 1, while the negative button has no listener and only dismisses.
 */
package app.ui.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import dialogs.DialogButtonListener;

public final class ConsentDialogFragment extends DialogFragment
{
	public String title;

	public String message;

	public String positiveText;

	public String negativeText;

	public ConsentWithdrawListener listener;

	@Override
	public final Dialog onCreateDialog( Bundle savedInstanceState )
	{
		return new AlertDialog.Builder( requireActivity()).setTitle( title ).setMessage( message ).setPositiveButton
			( positiveText, new DialogButtonListener( this, 1 )).setNegativeButton( negativeText,null ).create();
	}
}
