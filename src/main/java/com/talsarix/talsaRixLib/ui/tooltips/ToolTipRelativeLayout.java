package com.talsarix.talsaRixLib.ui.tooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layer of the main screen that tooltips are shown in (R.id.tooltipframelayout).
 */
public class ToolTipRelativeLayout extends RelativeLayout {
	/**
	 * This two-argument constructor lets the layout be inflated from XML.
	 */
	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
