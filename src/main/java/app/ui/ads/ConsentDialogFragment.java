package app.ui.ads;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.o_2;

import dialogs.DialogButtonListener;

/**
 * Confirmation dialog; only the positive button gets a listener, and the negative button just
 * closes it.
 */
public final class ConsentDialogFragment extends o_2
{
	public String title;

	public String message;

	public String positiveText;

	public String negativeText;

	public ConsentWithdrawListener listener;

	@Override
	public final Dialog i()
	{
		return new AlertDialog.Builder( requireActivity()).setTitle( title ).setMessage( message ).setPositiveButton
			( positiveText, new DialogButtonListener( this, 1 )).setNegativeButton( negativeText,null ).create();
	}
}
