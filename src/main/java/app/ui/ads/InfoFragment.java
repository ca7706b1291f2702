/*
 * Builds the info dialog in code each time onCreateDialog runs. It reads the AppInfo from the
 * arguments and stacks, top to bottom, the label, the url, a row with the mail and share icons
 * and, only when enabled is set, the consent row. It wraps the column in an AlertDialog titled
 * with the app name. The url and both icons share one InfoButtonClickListener in mode 1, and the
 * icons carry the ids img_mail and img_share. The withdraw button gets its own listener in mode 0.
 * getStringId supplies the texts of the consent question by index.
 */
package app.ui.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenlelor.android.BibleEN_kjv.R;

/**
 * Info dialog built from the AppInfo passed as "ARG_CONFIG": its label, its url (a link when hasUrl), the
 * mail and share buttons and, when enabled, the row to withdraw the ads consent.
 */
public class InfoFragment extends DialogFragment {
	/**
	 * Set in onCreateDialog, so it is null until the dialog has been created.
	 */
	public AppInfo appInfo;
	/**
	 * Stays null when appInfo.enabled is false, because it is only built in that case.
	 */
	public LinearLayout consentLayout;

	/**
	 * Texts of the consent withdrawal question: 10 title, 11 message, 12 yes, 13 no.
	 */
	public int getStringId(int index) {
		// Any index other than 10, 11 or 12 falls to str_no, so 13, 0 or -1 all give the "no"
		// text.
		switch (index) {
		case 10:
			return R.string.gdpr_type_ads;
		case 11:
			return R.string.str_remove;
		case 12:
			return R.string.str_yes;
		default:
			return R.string.str_no;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments must hold an AppInfo under "ARG_CONFIG". requireArguments throws
		// IllegalStateException when the fragment has no arguments at all.
		appInfo = (AppInfo) requireArguments().getParcelable("ARG_CONFIG");
		Context context = requireActivity();
		// 16 dp in pixels, used for every gap in the dialog; for example, density 2.0 gives 32 px
		// and density 1.5 gives 24 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		InfoButtonClickListener buttonListener = new InfoButtonClickListener(this, 1);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(padding, padding, padding, padding);
		TextView label = new TextView(context);
		label.setText(appInfo.label);
		content.addView(label);
		TextView url = new TextView(context);
		url.setText(appInfo.url);
		url.setPadding(0, padding, 0, 0);
		url.setOnClickListener(buttonListener);
		content.addView(url);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setPadding(0, padding, 0, 0);
		ImageView mail = new ImageView(context);
		mail.setId(R.id.img_mail);
		mail.setImageResource(android.R.drawable.ic_dialog_email);
		mail.setOnClickListener(buttonListener);
		buttons.addView(mail);
		ImageView share = new ImageView(context);
		share.setId(R.id.img_share);
		share.setImageResource(android.R.drawable.ic_menu_share);
		share.setPadding(padding, 0, 0, 0);
		share.setOnClickListener(buttonListener);
		buttons.addView(share);
		content.addView(buttons);

		if (appInfo.enabled) {
			consentLayout = new LinearLayout(context);
			consentLayout.setPadding(0, padding, 0, 0);
			TextView consentLabel = new TextView(context);
			consentLabel.setText(R.string.gdpr_type_ads);
			consentLayout.addView(consentLabel);
			Button withdraw = new Button(context);
			withdraw.setText(R.string.str_remove);
			withdraw.setOnClickListener(new InfoButtonClickListener(this, 0));
			consentLayout.addView(withdraw);
			content.addView(consentLayout);
		}

		// A positive button with a null listener only closes the dialog, since AlertDialog
		// dismisses itself after a button click.
		return new AlertDialog.Builder(context).setTitle(R.string.app_name).setView(content)
				.setPositiveButton(R.string.str_ok, null).create();
	}
}
