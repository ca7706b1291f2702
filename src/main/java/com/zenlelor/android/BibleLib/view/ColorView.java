/*
 * Each swatch finds its colour index from its own view id, by its position in IDS. It then paints
 * AppSettings.markColor for that index. When the swatch is selected, it first fills itself black
 * and then draws the colour inset, so a black frame shows around it.
 */
package com.zenlelor.android.BibleLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.android.BibleLib.R;

import settings.AppSettings;

/**
 * Colour swatch of the bookmark dialog: the view with id cN shows mark colour N; a selected swatch
 * is framed.
 */
public class ColorView extends View {
	private static final int[] IDS = { R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9 };

	private final Paint paint = new Paint();

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColorIndex() {
		for (int i = 0; i < IDS.length; i++) {
			if (IDS[i] == getId()) {
				return i;
			}
		}
		// An id that is not in IDS gives -1, and that value goes straight into markColor.
		return -1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is one eighth of the shorter side, for example 5 px for a 48x40 px view. An
		// unselected swatch paints its colour edge to edge.
		int frame = isSelected() ? Math.min(getWidth(), getHeight()) / 8 : 0;
		if (frame > 0) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
		paint.setColor(AppSettings.markColor(getColorIndex()));
		canvas.drawRect(frame, frame, getWidth() - frame, getHeight() - frame, paint);
	}
}
