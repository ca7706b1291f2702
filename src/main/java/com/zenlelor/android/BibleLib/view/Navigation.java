/*
 * Builds its three children in code rather than from XML. The button ids let screens find them
 * through findViewById, and the getters return the same buttons as plain Views. setTitle and
 * setText only change the two labels in the middle column.
 */
package com.zenlelor.android.BibleLib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;

/**
 * Chapter navigation bar: previous button (id navLeft), book title over the chapter line, next
 * button (id nav_btn_right). Callers attach their click listeners to the two buttons.
 */
public class Navigation extends LinearLayout {

	private Button left;
	private Button right;
	private TextView title;
	private TextView text;

	public Navigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centring vertically keeps the two buttons level with the two-line middle column,
		// whatever its height.
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		left = new Button(context);
		left.setId(R.id.navLeft);
		left.setText("<");
		right = new Button(context);
		right.setId(R.id.nav_btn_right);
		right.setText(">");
		LinearLayout middle = new LinearLayout(context);
		middle.setOrientation(VERTICAL);
		middle.setGravity(Gravity.CENTER);
		// The book title is bold at 18 sp, above a plain chapter line.
		title = new TextView(context);
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setGravity(Gravity.CENTER);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		middle.addView(title);
		middle.addView(text);
		// The two buttons only take the width their text needs.
		addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 makes the middle column take all the width left between the
		// buttons. This keeps the title centred and keeps the right button at the edge.
		addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public View getLeftButton() {
		return left;
	}

	public View getRightButton() {
		return right;
	}

	public void setTitle(String s) {
		title.setText(s);
	}

	public void setText(String s) {
		text.setText(s);
	}
}
