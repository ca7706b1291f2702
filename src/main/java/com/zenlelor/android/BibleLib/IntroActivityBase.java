package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenlelor.android.BibleLib.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class IntroActivityBase extends Activity {

	static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 101;

	private Boolean isClosing = false;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_intro);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag keeps a second close from being scheduled while one is pending; onPause cancels
		// the pending close and clears it.
		if (!isClosing) {
			isClosing = true;
			// Value is in milliseconds, so the intro shows for 3 seconds.
			int delayMillis = 3000;
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer's background thread, not the UI thread.
					close();
				}
			}, delayMillis);
		}
	}

	@Override
	protected void onPause() {
		// A screen that is left or recreated does not close later; the next onResume schedules
		// the close again. This also ends the timer's thread once the close has run.
		timer.cancel();
		isClosing = false;
		super.onPause();
	}

	/**
	 * Emulators skip the check; an unrecoverable status shows a toast and finishes the activity.
	 */
	private boolean checkPlayServices() {
		boolean result = false;
		if (!Utils.isEmulator()) {
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (status != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
					showErrorDialog(status);
				} else {
					Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
					finish();
				}
			} else {
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}

	void showErrorDialog(int code) {
		GooglePlayServicesUtil.getErrorDialog(code, this, REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
	}

	protected void close() {
		startActivity(getMainIntent());
		finish();
	}

	protected abstract Intent getMainIntent();

}
