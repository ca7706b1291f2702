package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.bookmarks.ChapterFragment;

/** Test helper: does the host's part of starting the app, as Android would, and drives menus. */
public final class AppDriver {

	// the main screens started since the last cancelTimers (a recreated screen is the controller's new activity)
	private static final List<ActivityController<MainFragmentActivity>> controllers = new ArrayList<>();
	/**
	 * Activities that a recreated controller has replaced stay here, so their timers get cancelled
	 * too.
	 */
	private static final List<MainFragmentActivity> screens = new ArrayList<>();

	private AppDriver() {
	}

	/** Starts IntroActivity, lets the splash delay pass and returns the Intent it asks for. */
	public static Intent launchIntro() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// 3000 ms covers the splash delay before the intro asks for the next screen.
		idle(3000);
		return shadowOf(intro).getNextStartedActivity();
	}

	/** Starts the app from its launcher and returns the controller of the main screen. */
	public static ActivityController<MainFragmentActivity> startMain() {
		return startMain(launchIntro());
	}

	/** Starts the main screen with the Intent the launcher asked for. */
	public static ActivityController<MainFragmentActivity> startMain(Intent next) {
		ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class, next).setup();
		// Kept so that cancelTimers reaches this screen's timers.
		controllers.add(controller);
		screens.add(controller.get());
		// Runs what the start has already posted.
		idle(0);
		return controller;
	}

	/** Runs the main looper for the given time (0: only what is due now). */
	public static void idle(long millis) {
		// Moves the paused looper's clock, running each task as it falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Chooses a menu item, as a tap on it does. */
	public static boolean select(MainFragmentActivity activity, int itemId) {
		// Only the id matters, so a bare item stands for a tap in the real menu.
		MenuItem item = new RoboMenuItem(itemId);
		boolean handled = activity.onOptionsItemSelected(item);
		idle(0);
		return handled;
	}

	/** The options menu as the activity creates and prepares it. */
	public static Menu menu(MainFragmentActivity main) {
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Visibility is decided in onPrepareOptionsMenu, so it runs after create, as on a device.
		main.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Taps the row at position of the list with the given id. */
	public static void tap(MainFragmentActivity main, int listId, int position) {
		((AdapterView<?>) main.findViewById(listId)).performItemClick(null, position, position);
		// 1000 ms lets the screen change and the work it posts finish.
		idle(1000);
	}

	/** Taps a book, then a chapter, and gives the chapter screen. */
	public static ChapterFragment openChapter(MainFragmentActivity main, int book, int chapter) {
		tap(main, R.id.bookList, book);
		tap(main, R.id.chList, chapter);
		assertSame(main.chapterFragment, main.currentScreen);
		return main.chapterFragment;
	}

	/** Presses Back. */
	public static void back(MainFragmentActivity main) {
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(1000);
	}

	/** Lets the consent question's delay pass and returns the last dialog (the question on a first start). */
	public static AlertDialog consentDialog() {
		idle(3000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The parameters of the last analytics event with the name, null when none. */
	public static Bundle lastEvent(String name) {
		// Searching from the end makes the newest event with the name win.
		List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events;
		for (int i = events.size() - 1; i >= 0; i--) {
			if (events.get(i).first.equals(name)) return events.get(i).second;
		}
		return null;
	}

	/** Goes online (Wi-Fi) or offline and tells the app. */
	public static void network(boolean online) {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network means offline. The app hears of the change through the broadcast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
				: null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
	}

	/**
	 * For @After: cancels the real Timers (15-30 s retries) the app and the started screens' ad code hold, so that
	 * their tasks do not run into later tests.
	 */
	public static void cancelTimers() throws ReflectiveOperationException {
		// Each controller's current activity is added too, since recreation replaces it.
		// Cancelling a Timer twice does nothing.
		for (ActivityController<MainFragmentActivity> controller : controllers) screens.add(controller.get());
		for (MainFragmentActivity main : screens) {
			cancel(main);
			cancel(main.adManager);
			for (Object ads : new Object[] {main.rewardedAd, main.interstitialAds}) {
				// These managers are null while the ad-free window holds.
				if (ads == null) continue;
				// The private field is read by name, so renaming providers fails here with
				// NoSuchFieldException.
				Field providers = ads.getClass().getDeclaredField("providers");
				providers.setAccessible(true);
				for (Object provider : (List<?>) providers.get(ads)) cancel(provider);
			}
		}
		controllers.clear();
		screens.clear();
		// The Application's own timers, such as the error retry.
		cancel(RuntimeEnvironment.getApplication());
	}

	private static void cancel(Object owner) throws IllegalAccessException {
		// Walks up through the app's own classes and stops at the framework's. A null owner is
		// skipped.
		for (Class<?> c = owner == null ? null : owner.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static timers are left alone: they do not belong to this owner.
				if (f.getType() != Timer.class || Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				Timer timer = (Timer) f.get(owner);
				if (timer != null) timer.cancel();
				// Final fields keep their cancelled Timer. Other fields are cleared so that null
				// checks see no timer.
				if (!Modifier.isFinal(f.getModifiers())) f.set(owner, null);
			}
		}
	}
}
