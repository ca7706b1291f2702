package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenlelor.android.BibleEN_kjv.R;

import texts.TextSource;

/**
 * Sharing for the menus: view intents for links, the tweet link and the send chooser. texts holds
 * the context the shared texts and links are read from.
 */
public class ShareHelper {
	public TextSource texts;

	/**
	 * Opens the link in a browser or the app that handles it; nothing happens when none can.
	 */
	public static void openUri(Context context, Uri uri) {
		// Any exception from startActivity, such as no handler for the link, is caught, so the
		// menu action ends quietly.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
		}
	}

	/**
	 * Tweet link with the text (cut to its first 117 characters when longer than 116) and the
	 * store link.
	 */
	public String buildTwitterUrl(String text) {
		// The cut keeps characters 0..116. A 130-character text keeps 117 of them; a 116-character
		// text passes whole. The store link comes from the string resource, read through
		// texts.context.
		return "https://twitter.com/intent/tweet?text=" + Uri.encode(text.length() > 116 ? text.substring(0, 117) : text)
				+ "&url=" + Uri.encode(texts.context.getString(R.string.market_short_url));
	}

	/**
	 * Offers the text to the apps that can send it. Returns 2 when the chooser opened and 1 when
	 * it could not (counted from 1; the callers subtract 1).
	 */
	public int shareText(Activity activity, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// createChooser or startActivity can throw when nothing can take the text; that path
		// returns 1 and skips the chooser.
		try {
			activity.startActivity(Intent.createChooser(intent, title));
			return 2;
		} catch (Exception e) {
			return 1;
		}
	}
}
