package com.zenlelor.android.BibleEN_kjv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Test helper: does the host's part of starting the app, as Android would, and drives menus. */
public final class AppDriver {

	private AppDriver() {
	}

	/** Starts IntroActivity, lets the splash delay pass and returns the Intent it asks for. */
	public static Intent launchIntro() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		idle(3000);
		return shadowOf(intro).getNextStartedActivity();
	}

	/** Starts the app from its launcher and returns the controller of the main screen. */
	public static ActivityController<MainFragmentActivity> startMain() {
		ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class, launchIntro()).setup();
		idle(0);
		return controller;
	}

	/** Runs the main looper for the given time (0: only what is due now). */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Chooses a menu item, as a tap on it does. */
	public static boolean select(MainFragmentActivity activity, int itemId) {
		MenuItem item = new RoboMenuItem(itemId);
		boolean handled = activity.onOptionsItemSelected(item);
		idle(0);
		return handled;
	}
}
