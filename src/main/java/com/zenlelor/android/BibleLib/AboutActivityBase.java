/*
 * Builds an about screen: onCreate sets the layout, reads the site link, then wires the icons and
 * text through init and initAuthor. One shared click listener chooses its action by view id. The
 * two social icons open URLs from string resources, the email icon opens a send chooser, and any
 * other view, here the author text, opens the site link. Subclasses supply the donate HTML and may
 * replace the layout, the author HTML or the setup steps.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.util.Utils;

public abstract class AboutActivityBase extends Activity {

	/**
	 * Read in onCreate before init runs, so it is already set by the time any click reaches the
	 * listener.
	 */
	private String zenlelor_link;
	
	private View.OnClickListener onLinkClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			String url;
			if (view.getId() == R.id.img_facebook) {
				url = getResources().getString(R.string.facebook_link);
			} else if (view.getId() == R.id.img_twetter) {
				url = getResources().getString(R.string.tweeter_link);
			} else if (view.getId() == R.id.img_email) {
				// Email goes through ACTION_SEND with a chooser; if no app can take it, the
				// exception is swallowed and the click does nothing.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

				String[] recipients = new String[] { getResources().getString(R.string.zenlelor_email) };

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.getAppFullName(AboutActivityBase.this, true));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
				emailIntent.setType("text/plain");

				try {
					startActivity(Intent.createChooser(emailIntent, "E-Mail..."));
				} catch (ActivityNotFoundException ex) {
					// cannot send email for some reason
				}
				// Returns early so the shared ACTION_VIEW code below is skipped for email.
				return;

			} else {
				url = zenlelor_link;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before init and initAuthor, because both look up views in it.
		setContentView(getLayoutId());

		zenlelor_link = getResources().getString(R.string.zenlelor_link);

		init();
		
		initAuthor();
	}

	protected void init() {
		((ImageView) findViewById(R.id.img_facebook)).setOnClickListener(onLinkClick);
		((ImageView) findViewById(R.id.img_twetter)).setOnClickListener(onLinkClick);
		((ImageView) findViewById(R.id.img_email)).setOnClickListener(onLinkClick);

		// When getCopyrightInfo() is non-null the heading uses app_name_cr instead of the layout's own
		// title.
		if (Bible.getBible().getCopyrightInfo() != null) {
			TextView textView = (TextView) findViewById(R.id.app_name);
			textView.setText(getText(R.string.app_name_cr));
		}

		TextView textView = (TextView) findViewById(R.id.app_donate);
		textView.setText(Html.fromHtml(getDonateText()), TextView.BufferType.SPANNABLE);
	}
	
	protected void initAuthor() {
		TextView textView = (TextView) findViewById(R.id.app_author);
		textView.setText(Html.fromHtml(getAuthorInfo()), TextView.BufferType.SPANNABLE);
		// With the shared listener this view falls to the last branch, so a click opens the site
		// link; LinkMovementMethod also lets links inside the HTML respond to taps.
		textView.setOnClickListener(onLinkClick);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}	
	
	/**
	 * Returned as HTML; entities such as &copy; are decoded by Html.fromHtml.
	 */
	protected String getAuthorInfo() {
		return "Copyright &copy; <b>Example Studio</b>";
	}

	protected int getLayoutId() {
		return R.layout.act_about;
	}

	protected abstract String getDonateText();

}
