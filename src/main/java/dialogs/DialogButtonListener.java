package dialogs;

import android.content.DialogInterface;

import app.ui.ads.ConsentDialogFragment;

/**
 * Dialog button listener: mode 1 hands the positive button of the consent dialog to its listener.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
	public final ConsentDialogFragment fragment;
	public final int mode;

	public DialogButtonListener(ConsentDialogFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any mode other than 1 ignores the click. fragment.listener must be set before the button
		// is pressed.
		switch (mode) {
		case 1:
			fragment.listener.onClick(dialog, which);
			break;
		}
	}
}
