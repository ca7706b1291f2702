/*
 * Defines a plain View reserved in the ad container below the banner. createLayoutParams sizes it
 * to the full screen width and to the slot height plus extraHeight, anchored at the bottom of its
 * parent.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

public final class BannerLayoutView extends View
{
	public final ViewGroup parent;
	/**
	 * Added in dp on top of the slot height.
	 */
	public int extraHeight;
	public final int layoutMode;
	/**
	 * BaseAd.placeView adds this view only while this is true.
	 */
	public boolean attached;

	public BannerLayoutView(MainFragmentActivity activity, ViewGroup parent)
	{
		super(activity);
		this.parent = parent;

		layoutMode = 7;
	}

	public final ViewGroup.MarginLayoutParams createLayoutParams(MainFragmentActivity activity, AdSize size)
	{
		ViewGroup parent = this.parent;
		if(parent == null)
			return null;

		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics reports the full display size, not only the area the app draws in.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		ViewGroup.MarginLayoutParams layoutParams = null;
		if(parent instanceof RelativeLayout)
		{
			layoutParams = new RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams.FILL_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
			((RelativeLayout.LayoutParams)layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		if(parent instanceof FrameLayout)
		{
			layoutParams = new FrameLayout.LayoutParams(ViewGroup.MarginLayoutParams.FILL_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
			((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.BOTTOM;
		}
		if(layoutParams == null)
			layoutParams = new ViewGroup.MarginLayoutParams
			(
				ViewGroup.MarginLayoutParams.FILL_PARENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT
			);

		layoutParams.width = (int)((float)size.width * metrics.density);
		layoutParams.height = (int)((float)size.height * metrics.density);
		layoutParams.leftMargin = (metrics.widthPixels - (int)(728f * metrics.density)) / 2;
		// layoutMode is 7 here, so width becomes the screen width in pixels; with 6 it would be
		// the longer screen side.
		if(layoutMode == 6)
		{
			layoutParams.width =
				(metrics.widthPixels <= metrics.heightPixels) ?
					metrics.heightPixels :
					metrics.widthPixels;
		}
		else
			layoutParams.width = metrics.widthPixels;
		layoutParams.leftMargin = 0;
		// Example: Banner at density 2 with extraHeight 10 gives 10*2 + 50*2 = 120 pixels.
		layoutParams.height = (int)((float)extraHeight * metrics.density + layoutParams.height);

		return layoutParams;
	}

	@Override
	public void setBackgroundColor(int color)
	{
		super.setBackgroundColor(color);
	}
}
