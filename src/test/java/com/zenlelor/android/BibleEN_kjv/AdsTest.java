package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import app.AppServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.promo.PromoView;
import app.ui.ads.RewardConfirmDialog;
import app.ui.ads.UiTimerTask;
import consent.ConsentManager;
import lifecycle.AdLifecycleRegistry;
import observers.AdLifecycleObserver;
import privacy.ConsentState;
import util.AppUtils;

/**
 * The ads of the main screen against the stand-ins of the ads SDK (stubs/: MobileAds.fill, the banner AdView,
 * the rewarded ad com.google.android.gms.internal.ads.ao, the interstitial InterstitialAd) and the consent stand-in
 * (consent.ConsentManager). The app's clock is the real one (its classes are not instrumented), so time passing is
 * set up by moving the stored times back; its Timer tasks are run through their own UiTimerTask.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static final long MIN = 60_000L;
	/**
	 * How long the ad loads take to answer, in milliseconds.
	 */
	private static final long LOAD = AdView.LOAD_MS;
	// the loads have answered and the prompt the first menu posts (2 s) has found it too early for an offer
	private static final long SETTLE = LOAD + 2000;

	private MainFragmentActivity main;

	@After
	public void reset() throws Exception {
		// fill is static and lasts for the whole process, so each test starts from filled again.
		MobileAds.fill = true;
		AppDriver.cancelTimers();
	}

	/** A user who answered the consent dialog (as the stand-in stores the answer), online, opens the app. */
	private ActivityController<MainFragmentActivity> start() {
		ConsentState answer = new ConsentState();
		// Status 4 allows personalised ads. With a decision stored, no consent question comes up.
		answer.status = 4;
		answer.timestamp = System.currentTimeMillis();
		answer.version = 1;
		ConsentManager.getInstance().update(answer);
		AppDriver.network(true);
		ActivityController<MainFragmentActivity> controller = AppDriver.startMain();
		main = controller.get();
		return controller;
	}

	private static View shownAd(MainFragmentActivity main) {
		ViewGroup slot = main.getAdContainer();
		// The last child is the one on top. The promo stays under a filled banner.
		return slot.getChildCount() == 0 ? null : slot.getChildAt(slot.getChildCount() - 1);
	}

	/** Opens search and goes Back to the book list. */
	private static void toBookList(MainFragmentActivity main) {
		AppDriver.select(main, R.id.mnm_search);
		// true means Back was handled inside the screen.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AppDriver.idle(0);
	}

	private static MenuItem noAdsItem(MainFragmentActivity main) {
		return AppDriver.menu(main).findItem(R.id.mnm_adFree20);
	}

	private static void rewardedAgo(long millis) {
		// Writes the reward time as a string of milliseconds, the same form the app reads.
		AppUtils.writeValue(AppServices.getInstance().rewardTimeKey, Long.toString(System.currentTimeMillis() - millis));
	}

	/** What the 30 s Timer of scheduleAdsStart runs. */
	private static void runAdCheck(MainFragmentActivity main) {
		new UiTimerTask(main, 0).run();
		AppDriver.idle(0);
	}

	private static RewardConfirmDialog offer() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a RewardConfirmDialog that is still showing counts. Any other dialog, or one
		// already dismissed, gives null.
		return dialog instanceof RewardConfirmDialog && dialog.isShowing() ? (RewardConfirmDialog) dialog : null;
	}

	// stand-ins: MobileAds.fill = true, banner AdView, ConsentManager
	@Test
	@Config(qualifiers = "w411dp-h868dp")
	public void filledBannerOfTheScreenSizeReplacesThePromo() {
		start();
		assertTrue(shownAd(main) instanceof PromoView);
		AppDriver.idle(LOAD);
		View banner = shownAd(main);
		assertTrue(banner instanceof AdView);
		// The promo stays as child 0 and the banner goes on top of it.
		assertEquals(2, main.getAdContainer().getChildCount());
		// 411 x 868 dp: taller than 640 dp and narrower than 468 dp gives the large banner, 320 x 100 dp
		assertEquals(320, banner.getLayoutParams().width);
		assertEquals(100, banner.getLayoutParams().height);
	}

	// stand-ins: MobileAds.fill = false then true, banner AdView, ConsentManager
	@Test
	public void withoutFillThePromoOpensTheStoreAndTheBannerIsRetried() {
		MobileAds.fill = false;
		start();
		AppDriver.idle(LOAD);
		PromoView promo = (PromoView) shownAd(main);
		String other = "com.sample_studio.android.BibleEN_asv";
		assertEquals(other, promo.imageView.getContentDescription());

		promo.imageView.performClick();
		// The store link comes first. Robolectric records the start even with no app to take it.
		assertEquals("market://details?id=" + other, shadowOf(main).getNextStartedActivity().getDataString());

		// no store app: the store's web page
		String web = "https://play.google.com/store/apps/details?id=" + other;
		// From here a start only goes through when something resolves the Intent, and only the web
		// page does.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		promo.imageView.performClick();
		assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

		MobileAds.fill = true;
		AppDriver.idle(LOAD);
		assertTrue(shownAd(main) instanceof AdView);
	}

	// stand-ins: rewarded ad ao (shows, rewards 1, dismisses), banner AdView, ConsentManager
	@Test
	public void noAdsRewardStopsAdsForTenMinutes() {
		start();
		AppDriver.idle(SETTLE);
		MenuItem noAds = noAdsItem(main);
		assertTrue(noAds.isVisible());
		int[] byDay = {R.drawable.video_ad_blue, R.drawable.video_ad_green, R.drawable.video_ad_red};
		// The icon depends on the day of the month taken modulo 3. For example, the 31st gives 1,
		// the green one.
		assertEquals(byDay[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 3], shadowOf(noAds.getIcon()).getCreatedFromResId());

		long before = System.currentTimeMillis();
		assertTrue(AppDriver.select(main, R.id.mnm_adFree20));
		// The reward time is stamped when the reward comes and the banner goes at once.
		assertTrue(Long.parseLong(AppUtils.readValue(AppServices.getInstance().rewardTimeKey)) >= before);
		assertNull(shownAd(main));
		AppDriver.idle(LOAD);
		// Another video is loaded within LOAD, so the item stays.
		assertTrue(noAdsItem(main).isVisible());

		// 9 minutes is still inside the 10-minute window, so the check keeps ads off.
		rewardedAgo(9 * MIN);
		runAdCheck(main);
		assertNull(shownAd(main));

		// after the window the check plays the loaded video again (AdsRunnable mode 1), whose reward renews it
		rewardedAgo(10 * MIN + 1000);
		long end = System.currentTimeMillis();
		runAdCheck(main);
		assertTrue(Long.parseLong(AppUtils.readValue(AppServices.getInstance().rewardTimeKey)) >= end);
	}

	// stand-ins: rewarded ad ao, ConsentManager
	@Test
	public void bookListOfferAsksBeforeShowingTheRewardedAd() {
		start();
		AppDriver.idle(SETTLE);
		toBookList(main);
		// The screen opened less than 4 minutes ago, so there is no offer yet.
		assertNull(offer());

		main.lastAdShownTime -= 4 * MIN;
		toBookList(main);
		RewardConfirmDialog dialog = offer();
		assertEquals("Watch a short video", ((TextView) dialog.findViewById(R.id.lblLine1)).getText().toString());
		// Nothing is written before the user plays the video.
		assertNull(AppUtils.readValue(AppServices.getInstance().rewardTimeKey));

		dialog.findViewById(R.id.btnPlay).performClick();
		AppDriver.idle(0);
		assertFalse(dialog.isShowing());
		assertNotNull(AppUtils.readValue(AppServices.getInstance().rewardTimeKey));
		assertNull(shownAd(main));
	}

	// the interstitial and the offer's delays (4 minutes after the screen opened, then 5 after each ad), stand-ins: interstitial
	// InterstitialAd, rewarded ad ao, ConsentManager
	@Test
	public void declinedOfferGivesOneInterstitialPerDelay() {
		start();
		AppDriver.idle(SETTLE);
		// 3 1/2 minutes is too short; the next 30 s step reaches 4 minutes and the offer comes.
		main.lastAdShownTime = System.currentTimeMillis() - (4 * MIN - 30_000);
		toBookList(main);
		assertNull(offer());
		main.lastAdShownTime -= 30_000;
		toBookList(main);
		// Closing the offer declines it, which makes the interstitial the next ad.
		offer().findViewById(R.id.imgCloseTop).performClick();
		assertTrue(main.interstitialAds.isAdReady("default"));
		// This visit shows the interstitial instead of the offer and uses up the loaded one.
		toBookList(main);
		assertNull(offer());
		assertEquals(1, main.adShownCount);
		assertFalse(main.interstitialAds.isAdReady("default"));

		// after an ad 4 1/2 minutes are not enough, 5 are
		AppDriver.idle(LOAD);
		assertTrue(main.interstitialAds.isAdReady("default"));
		main.lastAdShownTime = System.currentTimeMillis() - (5 * MIN - 30_000);
		toBookList(main);
		assertNull(offer());
		assertEquals(1, main.adShownCount);
		assertTrue(main.interstitialAds.isAdReady("default"));
		main.lastAdShownTime -= 30_000;
		toBookList(main);
		assertNotNull(offer());
	}

	// stand-ins: ConsentManager (the managers' SDK stand-ins are not reached)
	@Test
	public void pauseResumeAndDestroyReachTheRegisteredAdManagers() {
		ActivityController<MainFragmentActivity> controller = start();
		AdLifecycleRegistry registry = AppServices.getInstance().lifecycleRegistry;
		// The managers are registered in this order and are called in it.
		assertEquals(Arrays.asList(main.adManager, main.rewardedAd, main.interstitialAds), registry.observers.get(main));
		List<String> calls = new ArrayList<>();
		registry.register(main, new AdLifecycleObserver() {
			public void onPause() { calls.add("pause"); }
			public void onResume() { calls.add("resume"); }
			public void onDestroy() { calls.add("destroy"); }
		});

		controller.pause().resume();
		// skipNextResume swallows exactly one resume and then resets, which is why two pauses come
		// with no resume between them.
		registry.skipNextResume = true;
		controller.pause().resume();
		assertFalse(registry.skipNextResume);
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("pause", "resume", "pause", "pause", "resume", "pause", "destroy"), calls);
		// Destroy removes the screen's entry from the registry.
		assertNull(registry.observers.get(main));
	}

	// a screen destroyed while its banner retry waits (consent undecided) stops the retry and leaves the
	// shared connectivity listeners; stand-ins: ConsentManager
	@Test
	public void destroyStopsTheBannerRetryAndTheConnectivityListeners() {
		// No consent is stored here, so the banner waits on its retry timer.
		ActivityController<MainFragmentActivity> controller = AppDriver.startMain();
		main = controller.get();
		Timer retry = main.adManager.timer;
		List<?> listeners = AppServices.getInstance().connectivity.observers;
		assertTrue(listeners.containsAll(Arrays.asList(main.rewardedAd, main.interstitialAds)));
		controller.pause().stop().destroy();
		// Timer.schedule throws on a cancelled Timer, which shows destroy cancelled the retry.
		assertThrows(IllegalStateException.class, () -> retry.schedule(new UiTimerTask(main, 0), 1));
		assertFalse(listeners.contains(main.rewardedAd));
		assertFalse(listeners.contains(main.interstitialAds));
	}

	// the 10-minute window at start: no ads, no services until the 30 s check finds it over
	@Test
	public void startInsideTheAdFreeWindowWaitsForTheCheck() {
		rewardedAgo(9 * MIN);
		start();
		AppDriver.idle(LOAD);
		assertNull(shownAd(main));
		// Inside the window the rewarded and interstitial managers are not even created.
		assertNull(main.rewardedAd);
		assertNull(main.interstitialAds);

		rewardedAgo(10 * MIN + 1000);
		runAdCheck(main);
		assertTrue(shownAd(main) instanceof PromoView);
		AppDriver.idle(LOAD);
		assertTrue(shownAd(main) instanceof AdView);
		assertTrue(main.rewardedAd.isAdReady("NoAds_10M"));
		assertTrue(main.interstitialAds.isAdReady("default"));
	}

	// the rewarded ad counts as ready only while online
	@Test
	public void noAdsItemFollowsConnectivity() {
		start();
		AppDriver.idle(SETTLE);
		AppDriver.network(false);
		// Offline, the item is hidden and choosing it is not handled.
		assertFalse(noAdsItem(main).isVisible());
		assertFalse(AppDriver.select(main, R.id.mnm_adFree20));
		AppDriver.network(true);
		assertTrue(noAdsItem(main).isVisible());
	}
}
