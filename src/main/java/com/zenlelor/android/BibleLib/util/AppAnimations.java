/*
 * Builds four horizontal slides once and hands out the same shared instances through the getters.
 * Every getter returns null until Initialize has run. Each slide moves one full parent width in
 * 400 ms and speeds up as it goes.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The four slide animations of the book/chapter flipper, built once by Initialize.
 */
public class AppAnimations {

	private static Animation inFromRight;
	private static Animation outToLeft;
	private static Animation inFromLeft;
	private static Animation outToRight;

	public static void Initialize(Context context) {
		inFromRight = slide(1.0f, 0.0f);
		outToLeft = slide(0.0f, -1.0f);
		inFromLeft = slide(-1.0f, 0.0f);
		outToRight = slide(0.0f, 1.0f);
	}

	private static Animation slide(float fromX, float toX) {
		// The X values are fractions of the parent's width. For example, 1.0 to 0.0 enters from
		// one width to the right, and 0.0 to -1.0 leaves one width to the left; Y stays at 0
		// throughout.
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		a.setDuration(400);
		a.setInterpolator(new AccelerateInterpolator());
		return a;
	}

	public static Animation inFromRightAnimation() {
		return inFromRight;
	}

	public static Animation outToLeftAnimation() {
		return outToLeft;
	}

	public static Animation inFromLeftAnimation() {
		return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		return outToRight;
	}
}
