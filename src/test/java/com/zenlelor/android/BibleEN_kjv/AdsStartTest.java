package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import adclient.AdsInitializer;
import adlisteners.InitListener;
import app.ui.ads.UiTimerTask;
import consent.ConsentManager;
import gdpr.ConsentProvider;
import prefs.PrefsHelper;

import app.AppServices;
import com.google.android.gms.internal.ads.ga;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Ads start, consent, app-open ad and analytics, and the time and status rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsStartTest {

	static final long MINUTE = 60_000L;

	@After
	public void tearDown() throws Exception {
		// The ad manager goes first, so that its process-wide lifecycle observer stops before the
		// timers are cancelled.
		dropAppOpen();
		AppDriver.cancelTimers();
	}

	/** Drops the app-open ad manager a start set up (AppServices lives as long as the process: in Robolectric, across tests). */
	static void dropAppOpen() {
		if (AppServices.getInstance().appOpenAdManager != null) {
			AppServices.getInstance().appOpenAdManager.unregister();
			AppServices.getInstance().appOpenAdManager = null;
		}
	}

	static App app() {
		return (App) RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("biblib_preferences", 0);
	}

	static SharedPreferences consentPrefs() {
		return app().getSharedPreferences(app().getString(R.string.consent_preference_file), 0);
	}

	static void storeTime(String key, long minutesAgo) {
		// The time is kept as a decimal string of milliseconds. For example, 181 minutes back is
		// now minus 10,860,000.
		prefs().edit().putString(key, Long.toString(System.currentTimeMillis() - minutesAgo * MINUTE)).commit();
	}

	static f1_2 analytics() {
		return FirebaseAnalytics.getInstance(app()).a;
	}

	/** App.initialize as a new start runs it; returns the app-open ad manager it set up, or null. */
	static AppOpenAdManager initialize() {
		// Dropping the old manager first means a non-null result can only come from this start.
		dropAppOpen();
		app().initialize();
		return AppServices.getInstance().appOpenAdManager;
	}

	/** Stand-ins: adclient.AdsInitializer with MobileAds (the SDK start), consent.ConsentManager, gdpr.ConsentProvider. */
	@Test
	public void startStartsAdsOnceCountsSessionsAndSetsUpConsent() {
		// as in a new process: nothing stored, PrefsHelper.context not yet set (Robolectric keeps statics across tests)
		PrefsHelper.context = null;
		// An empty store makes the first onCreate count session 1 and create the client id.
		prefs().edit().clear().commit();
		app().onCreate();
		assertEquals(1, prefs().getLong("app_session_number", 0));
		String clientId = prefs().getString("app_client_id", null);
		assertEquals(36, clientId.length());
		AdsInitializer ads = AdsInitializer.getInstance();
		assertTrue(ads.initialized);
		assertNotNull(InitListener.status);
		assertEquals(0, ads.requestSettings.tagForChildDirectedTreatment);
		assertEquals("", ads.requestSettings.maxAdContentRating);
		Object started = ads.service.initCallback;
		Object settings = ads.requestSettings;

		// A second start in the same process counts session 2 and keeps the client id. The
		// assertSame checks show the ads SDK is not started again.
		app().onCreate();
		assertEquals(2, prefs().getLong("app_session_number", 0));
		assertEquals(clientId, app().clientId);
		assertNull(BuildConfigWrapper.instance().NASS());
		assertSame(started, ads.service.initCallback);
		assertSame(settings, ads.requestSettings);

		ConsentManager consent = ConsentManager.getInstance();
		ConsentProvider[] providers = consent.options.providers;
		assertEquals(3, providers.length);
		assertEquals("|Google|Firebase", providers[0].name + "|" + providers[1].name + "|" + providers[2].name);
		assertEquals("Advertising|Analytics|Analytics", providers[0].type + "|" + providers[1].type + "|" + providers[2].type);
		assertTrue(providers[0].required);
		assertEquals(app().getString(R.string.admob_publisher_id), consent.options.publisherIds.get(0));
		assertEquals(3000, consent.options.firstDelay);
		assertEquals(R.style.ConsentDialogTheme, consent.options.theme);
		assertTrue(consent.options.cancelable);
		assertFalse(consent.options.forceShow);
		// The consent state is read from the consent preference file each time, so a status
		// written here shows through.
		consentPrefs().edit().putInt("consent_status", 4).commit();
		assertEquals(4, consent.getConsentState().status);
	}

	/**
	 * A first start (status 1) asks once online, after the dialog's delay; offline, the 15 s consent request retry
	 * waits for the network. A decided status does not ask. Stand-ins: consent.ConsentManager (its dialog), FirebaseAnalytics.
	 */
	@Test
	public void firstStartAsksForConsentOnceOnline() {
		AppDriver.startMain();
		// Nothing is asked at once: the question waits for the 3000 ms firstDelay.
		assertNull(ShadowDialog.getLatestDialog());
		AlertDialog ask = AppDriver.consentDialog();
		assertTrue(ask.isShowing());
		// Declining stores status 3, which means non-personalised ads in analytics.
		ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		AppDriver.idle(0);
		assertEquals(3, consentPrefs().getInt("consent_status", 1));
		assertEquals(1, consentPrefs().getInt("consent_version", -1));
		assertEquals("non_personalized", AppDriver.lastEvent("gdpr_consent").getString("value"));
		assertEquals("false", analytics().userProperties.get("allow_personalized_ads"));

		// Offline with a decision already stored: no new question and no retry timer.
		AppDriver.network(false);
		MainFragmentActivity decided = AppDriver.startMain().get();
		assertSame(ask, AppDriver.consentDialog());
		assertNull(decided.consentRetryTimer);

		// Clearing the consent file makes the next start a first start again. Offline, that start
		// sets up the retry timer instead of asking.
		consentPrefs().edit().clear().commit();
		MainFragmentActivity offline = AppDriver.startMain().get();
		assertSame(ask, AppDriver.consentDialog());
		assertNotNull(offline.consentRetryTimer);
		AppDriver.network(true);
		// Runs the retry task (mode 1) at once instead of waiting 15 s on the real Timer; once
		// online it asks and drops the timer.
		new UiTimerTask(offline, 1).run();
		assertNull(offline.consentRetryTimer);
		AlertDialog asked = AppDriver.consentDialog();
		assertNotSame(ask, asked);
		assertTrue(asked.isShowing());
	}

	/** Stand-ins: pa (AppOpenAd.load, filling), ga (AppOpenAd). */
	@Test
	public void appOpenAdShowsOnTheIntroBeforeTheMainScreen() {
		consentPrefs().edit().putInt("consent_status", 3).commit();
		// 181 minutes is just past the 180-minute gap the app-open gate checks; 179 is refused.
		storeTime("app_open_time", 181);
		// Android runs the manifest's lifecycle-process initializer before App.onCreate; Robolectric does not
		Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
		app().onCreate();
		AppOpenAdManager manager = AppServices.getInstance().appOpenAdManager;
		// looks after the load has answered, before the shown ad reports back
		boolean[] showing = {false};
		LifecycleEventObserver probe = (owner, event) -> new Handler(Looper.getMainLooper()).post(() -> showing[0] |= manager.isShowingAd);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(probe);

		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
		// The probe is removed because ProcessLifecycleOwner lives for the whole process.
		ProcessLifecycleOwner.get().getLifecycle().removeObserver(probe);
		IntroActivity intro = controller.get();
		// loaded while the intro waited, shown over it and dismissed: the timeout is off, the next ad is loaded
		assertTrue(showing[0]);
		assertTrue(intro.navigated);
		assertFalse(intro.handler.hasCallbacks(intro.timeoutRunnable));
		assertFalse(manager.isShowingAd);
		// Status 3 gives a non-personalised request.
		assertEquals("1", ((ga) manager.appOpenAd).a.getString("npa"));
		// The main screen starts more than 1000 ms after the ad is dismissed and no later than
		// 1500 ms after it.
		AppDriver.idle(1000);
		assertNull(shadowOf(intro).getNextStartedActivity());
		AppDriver.idle(500);
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		// Destroying the intro and idling keeps its posted work from running into later tests.
		controller.pause().stop().destroy();
		AppDriver.idle(1000);
	}

	/** Stand-ins: FirebaseAnalytics (its client f1_2 keeps the events), consent.ConsentManager. */
	@Test
	public void eventsReachFirebaseWithTheirParameters() {
		MainFragmentActivity main = AppDriver.startMain().get();
		AppDriver.consentDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		assertEquals("true", analytics().userProperties.get("allow_personalized_ads"));
		assertEquals("personalized", AppDriver.lastEvent("gdpr_consent").getString("value"));
		AppDriver.openChapter(main, 0, 2);
		assertTrue(AppDriver.lastEvent("show_chapters").getString("data").startsWith("OT;"));
		// Chapter position 2 is chapter number 3: positions start at 0, chapter numbers at 1.
		assertTrue(AppDriver.lastEvent("open_chapter").getString("data").endsWith(";lp:2;id:2;cb:1"));
		Bundle screen = AppDriver.lastEvent("screen_open");
		assertEquals("Chapter", screen.getString("screen_name"));
		assertEquals(3, screen.getInt("chNo"));
		AppDriver.select(main, R.id.mnm_zoom_in);
		assertEquals(1L, AppDriver.lastEvent("settings").getLong("font_size"));
		// Each event stores its time as a long in milliseconds under anl_last_event_time.
		assertTrue(System.currentTimeMillis() - prefs().getLong("anl_last_event_time", 0) < MINUTE);
	}

	/** The rule AppServices.hasElapsed(key, minutes) and the app-open gate App.initialize builds on it. */
	@Test
	public void storedTimeRuleAndAppOpenGate() {
		// No stored time counts as elapsed. 11 minutes against 10 is elapsed, 9 is not.
		assertTrue(AppServices.hasElapsed("k", 10));
		storeTime("k", 11);
		assertTrue(AppServices.hasElapsed("k", 10));
		storeTime("k", 9);
		assertFalse(AppServices.hasElapsed("k", 10));

		consentPrefs().edit().putInt("consent_status", 4).commit();
		// Status 4 with no stored app-open time still gives no manager. After this start the
		// stored time is recent.
		assertNull(initialize());
		assertFalse(AppServices.hasElapsed("app_open_time", 1));
		storeTime("app_open_time", 179);
		assertNull(initialize());
		storeTime("app_open_time", 181);
		assertNotNull(initialize());
		// A reward less than 10 minutes old blocks the app-open ad as well.
		storeTime(AppServices.getInstance().rewardTimeKey, 9);
		assertNull(initialize());
		storeTime(AppServices.getInstance().rewardTimeKey, 11);
		assertNotNull(initialize());
		// Undecided consent (status 1) and no network each block the manager.
		consentPrefs().edit().putInt("consent_status", 1).commit();
		assertNull(initialize());
		consentPrefs().edit().putInt("consent_status", 4).commit();
		AppDriver.network(false);
		assertNull(initialize());
	}

	/** Status rule: only statuses 4 and 5 allow personalised ads (app-open request "npa", Firebase user property). Stand-ins: pa/ga, FirebaseAnalytics. */
	@Test
	public void onlyStatusesFourAndFiveAllowPersonalisedAds() {
		storeTime("app_open_time", 181);
		// Status 1 is left out because the gate gives it no manager to load with.
		for (int status = 2; status <= 5; status++) {
			consentPrefs().edit().putInt("consent_status", status).commit();
			AppOpenAdManager manager = initialize();
			manager.loadAd(app());
			// Lets the load answer, so that appOpenAd is set.
			AppDriver.idle(0);
			boolean personal = status >= 4;
			assertEquals(personal ? null : "1", ((ga) manager.appOpenAd).a.getString("npa"));
			assertEquals(Boolean.toString(personal), analytics().userProperties.get("allow_personalized_ads"));
		}
	}

	/** Time rule of the session report: it runs at start when the last event is older than three days, online. Stand-in: FirebaseAnalytics. */
	@Test
	public void sessionReportRunsAfterThreeQuietDays() {
		consentPrefs().edit().putInt("consent_status", 4).commit();
		prefs().edit().putLong("anl_error_events_number", 2).commit();
		// Clearing the events leaves lastEvent with only this test's events.
		analytics().events.clear();
		initialize();
		assertNull(AppDriver.lastEvent("session_number"));
		// 71 hours is short of the three days (72 hours) and 73 is past them.
		prefs().edit().putLong("anl_last_event_time", System.currentTimeMillis() - 71 * 60 * MINUTE).commit();
		initialize();
		assertNull(AppDriver.lastEvent("session_number"));
		prefs().edit().putLong("anl_last_event_time", System.currentTimeMillis() - 73 * 60 * MINUTE).commit();
		initialize();
		assertEquals("2", AppDriver.lastEvent("session_number").getString("value"));

		analytics().events.clear();
		prefs().edit().putLong("anl_last_event_time", System.currentTimeMillis() - 73 * 60 * MINUTE).commit();
		AppDriver.network(false);
		initialize();
		assertNull(AppDriver.lastEvent("session_number"));
		// Offline, the report waits and the app keeps a retry timer.
		assertNotNull(app().errorTimer);
	}
}
