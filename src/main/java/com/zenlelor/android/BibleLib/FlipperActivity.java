/*
 * Base for screens that step through the children of a ViewFlipper, with flipperState as the index
 * of the shown child. Subclasses must assign flipper before any step.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.zenlelor.android.BibleLib.util.AppAnimations;

public abstract class FlipperActivity extends Activity {
	protected int flipperState = 0;
	protected ViewFlipper flipper;

	protected void setAnimationNext() {
		flipper.setInAnimation(AppAnimations.inFromRightAnimation());
		flipper.setOutAnimation(AppAnimations.outToLeftAnimation());
	}

	protected void setAnimationPrevious() {
		flipper.setInAnimation(AppAnimations.inFromLeftAnimation());
		flipper.setOutAnimation(AppAnimations.outToRightAnimation());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back on any child after the first steps back one child instead of leaving the screen; on
		// child 0 the key gets its default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (flipperState > 0)) {
			goBack(true);
		} else {
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}

	/**
	 * Plays the reverse slide, shows the previous child and, when asked, calls the backEvent hook.
	 */
	protected void goBack(boolean withEent) {
		setAnimationPrevious();
		flipperState--;
		flipper.setDisplayedChild(flipperState);
		if (withEent) {
			backEvent();
		}
	}

	protected void backEvent() {

	}
}
