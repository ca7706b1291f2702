/*
 * Splash screen that logs the ALWAYS_FINISH_ACTIVITIES developer setting, then branches on App's
 * AppOpenAdManager. Without one it schedules the next screen 1.5 seconds later. With one it
 * records startTime and posts timeoutRunnable after 800 ms. scheduleNextScreen is synchronized and
 * guarded by navigated, so startRunnable is posted at most once per activity, and onDestroy
 * removes both pending runnables.
 */
package com.zenlelor.android.BibleEN_kjv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.tasks.UiStepTask;

import app.AppServices;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;

import launch.LaunchCallback;
import app.ads.AdStepTask;

public class IntroActivity extends Activity implements LaunchCallback {

	public static final int NONE = 0;

	/**
	 * Set only on the app open ad path.
	 */
	public long startTime;
	public Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Once true it is never reset, so later scheduleNextScreen calls do nothing.
	 */
	public boolean navigated;
	
	public AdStepTask timeoutRunnable = new AdStepTask(this, 11);
	
	public UiStepTask startRunnable = new UiStepTask(this, 2);

	
	/**
	 * A positive delay such as 1500 posts startRunnable 1.5 seconds later; 0 or a negative value
	 * posts it for the next turn of the main looper.
	 */
	public final synchronized void scheduleNextScreen(long delayed) {
		
		if (navigated) return;
		navigated = true;
		if (delayed > 0)
		{
			handler.postDelayed(startRunnable, delayed);
		}
		else
		{
			handler.post(startRunnable);
		}
	}
	
    // Disabling the Back button while the launch screen is displayed
    @Override
    public final void onBackPressed() {
    }
        
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_intro);

		// Reads 0 when the setting is absent.
		int always = Settings.Global.getInt(getContentResolver(),
				Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);

		// analytics is null when App's initialize returned early during provider checks.
		if (AppServices.getInstance().analytics != null) {
			AppServices.getInstance().analytics.logParam(always, "", "value");
		}

		// without an app open ad the next screen follows after a short delay
		AppOpenAdManager ad = AppServices.getInstance().appOpenAdManager;

		if (ad == null) {
			scheduleNextScreen(1500);
			return ;
		}

		startTime = System.currentTimeMillis();
		// Runs on the main looper 800 ms after creation unless onDestroy removes it first.
		handler.postDelayed(timeoutRunnable, 800L);
	}

	@Override
	public final void onDestroy() {
		// a destroyed (or recreated) splash screen no longer moves on
		handler.removeCallbacks(timeoutRunnable);
		handler.removeCallbacks(startRunnable);
		super.onDestroy();
	}
}
