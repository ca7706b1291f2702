/*
 * Drives the main activity's options menu and checks what each action starts: the share and rate
 * intents, a mail chooser when no SMS app resolves, the settings dialog's texts and buttons, and
 * withdrawing ad consent. Every test starts the activity through AppDriver. It reads started
 * intents off the activity's shadow in the order they were started, so each selection is checked
 * before the next one. The helpers viewed, texts and find read those intents and walk dialog view
 * trees. Timers from AppDriver are cancelled after each test.
 */
package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.SettingsDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Store page link that the invite and share texts end with; the tweet URL compares against its
	 * Uri.encode form, while the other share link takes it raw.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.zenlelor.android.BibleEN_kjv";
	/**
	 * Lead text: SMS and mail bodies join it to STORE with two spaces, while the chooser's send
	 * text is this text alone.
	 */
	private static final String LONG = "Read the King James Bible on your Android phone:";

	/**
	 * Cancels AppDriver's timers so that work one test scheduled does not run into the next.
	 */
	@After
	public void cancelTimers() throws Exception {
		AppDriver.cancelTimers();
	}

	@Test
	public void shareItemsStartTheirIntents() {
		MainFragmentActivity main = AppDriver.startMain().get();

		AppDriver.select(main, R.id.mnm_invite);
		// getNextStartedActivity takes the oldest intent not yet read, so each select must be
		// checked before the next, or an assertion reads an earlier item's intent.
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(LONG + "  " + STORE, sms.getStringExtra("sms_body"));

		AppDriver.select(main, R.id.mnm_share_facebook);
		assertEquals("http://www.facebook.com/sharer.php?u=" + STORE + "&t=King James Bible for Android", viewed(main));
		// Spaces in the tweet text are %20 and the url parameter is encoded, unlike the share link
		// above, which is compared unencoded.
		AppDriver.select(main, R.id.mnm_share_tweteer);
		assertEquals("https://twitter.com/intent/tweet?text=King%20James%20Bible%20for%20Android&url="
				+ Uri.encode(STORE), viewed(main));

		AppDriver.select(main, R.id.mnm_share_more);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(LONG, send.getStringExtra(Intent.EXTRA_TEXT));

		AppDriver.select(main, R.id.mnm_rate);
		assertEquals("market://details?id=com.zenlelor.android.BibleEN_kjv", viewed(main));
		AppDriver.select(main, R.id.mnm_more_app);
		assertEquals("market://search?q=com.zenlelor.android", viewed(main));
	}

	@Test
	public void inviteFallsBackToMailChooserWithoutSmsApp() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// As on a device: a start that nothing resolves throws; only the chooser resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only ACTION_CHOOSER gets a resolve entry, so the SMS view intent from invite finds no
		// activity and the menu code has to fall back.
		ResolveInfo chooserApp = new ResolveInfo();
		chooserApp.activityInfo = new ActivityInfo();
		chooserApp.activityInfo.packageName = "android";
		chooserApp.activityInfo.name = "ChooserActivity";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserApp);

		AppDriver.select(main, R.id.mnm_invite);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// Decoding the data lets the expected mailto be written with plain spaces; its recipient
		// is empty, unlike the settings dialog's mail.
		assertEquals("mailto:?subject=King James Bible - Android&body=" + LONG + "  " + STORE,
				Uri.decode(mail.getData().toString()));
		// The chooser is the only recorded start; the failed SMS attempt left no second intent.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void settingsDialogShowsAppInfoOnceAndStartsMailAndShare() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// Selecting settings twice must still leave a single SettingsDialog; the loop counts them
		// over all fragments, so a second show would make the count 2.
		AppDriver.select(main, R.id.mnm_settings);
		AppDriver.select(main, R.id.mnm_settings);
		List<Fragment> open = new ArrayList<>();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof SettingsDialog) open.add(f);
		}
		assertEquals(1, open.size());
		Dialog dialog = ((DialogFragment) open.get(0)).getDialog();
		assertTrue(dialog.isShowing());
		// texts gathers the visible texts of the dialog; the list is the failure message of the
		// next assertion, so a miss shows what was on screen.
		List<String> texts = texts(dialog.getWindow().getDecorView(), new ArrayList<>());
		assertTrue(texts.toString(), texts.contains("Bible text: King James Version (1769), public domain"));
		assertTrue(texts.contains("https://www.example.com/"));
		assertTrue(texts.contains("Remove"));

		// hasUrl is off: the web site is shown but is no link
		find(dialog.getWindow().getDecorView(), "https://www.example.com/").performClick();
		// No intent was started, so tapping the site text did nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		// The mail button's chooser wraps a mailto that has a recipient and an empty body.
		dialog.findViewById(R.id.img_mail).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:info@example.com?subject=King James Bible - Android&body=",
				Uri.decode(mail.getData().toString()));

		dialog.findViewById(R.id.img_share).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The dialog's share text starts with the app title, not LONG, then two spaces and STORE.
		assertEquals("King James Bible for Android  " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

		// closed, it opens again, also from the chapter screen's menu
		dialog.dismiss();
		AppDriver.idle(0);
		// openChapter(main, 0, 0) shows Genesis chapter 1, so this checks the settings item in the
		// chapter screen's menu.
		AppDriver.openChapter(main, 0, 0);
		assertNotNull(AppDriver.menu(main).findItem(R.id.mnm_settings));
		AppDriver.select(main, R.id.mnm_settings);
		// The dialog fragment is found by the tag equal to SettingsDialog's class name.
		assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(SettingsDialog.class.getName())).getDialog().isShowing());
	}

	@Test
	public void withdrawingConsentAsksThenResetsAndLogs() {
		MainFragmentActivity main = AppDriver.startMain().get();
		// first start: the consent question; the user agrees
		androidx.appcompat.app.AlertDialog ask = AppDriver.consentDialog();
		ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		String file = main.getString(R.string.consent_preference_file);
		// The default of 1 makes sure that a missing key cannot pass as the stored 4.
		assertEquals(4, main.getSharedPreferences(file, 0).getInt("consent_status", 1));

		AppDriver.select(main, R.id.mnm_settings);
		Dialog settings = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(SettingsDialog.class.getName())).getDialog();
		find(settings.getWindow().getDecorView(), "Remove").performClick();
		AppDriver.idle(0);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// The value is still 4 while the confirmation is open, so only the positive button
		// withdraws consent.
		assertEquals(4, main.getSharedPreferences(file, 0).getInt("consent_status", 1));
		confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);

		// The default is now 4, so a missing key cannot pass as the expected 1.
		assertEquals(1, main.getSharedPreferences(file, 0).getInt("consent_status", 4));
		List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(main).a.events;
		// The withdrawal must be the last event logged.
		Pair<String, Bundle> last = events.get(events.size() - 1);
		assertEquals("gdpr_consent", last.first);
		assertEquals("withdraw", last.second.getString("value"));

		// next start asks again
		AppDriver.startMain();
		androidx.appcompat.app.AlertDialog asked = AppDriver.consentDialog();
		// A new start shows a new consent dialog rather than the one already answered.
		assertNotSame(ask, asked);
		assertTrue(asked.isShowing());
		assertEquals("Personalised ads", asked.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
	}

	/**
	 * Takes the next started intent, requires ACTION_VIEW and returns its data as a string.
	 */
	private static String viewed(MainFragmentActivity main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData().toString();
	}

	/**
	 * Depth-first, appends the text of each TextView whose own visibility is VISIBLE; ancestors'
	 * visibility is not checked.
	 */
	private static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	/**
	 * Returns the first TextView, in depth-first order, whose text equals the given text exactly,
	 * or null when none matches.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
