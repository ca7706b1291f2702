/*
 * Holds a single bold 20 sp TextView, centred and as wide as the bar. setText is the only way to
 * change what it shows.
 */
package com.zenlelor.android.BibleLib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar above the book list: one centred line of text (testament or book name).
 */
public class Titlebar extends LinearLayout {

	private TextView title;

	public Titlebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		title = new TextView(context);
		title.setTextSize(20);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setGravity(Gravity.CENTER);
		// These 8 are raw pixels, not dp, so the gap looks smaller on denser screens.
		title.setPadding(8, 8, 8, 8);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(String text) {
		title.setText(text);
	}
}
