/*
 * Holds common state and placement for the banner and the promo ad. Subclasses supply create, show
 * and hide, and placeView adds a view at the bottom of the activity's ad container, sized from dp.
 * activity, manager and layoutView are not set here and must be assigned before placeView runs.
 */
package app.ads;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

public abstract class BaseAd
{
	public final AdSize size;
	public AdManager manager;
	public boolean shown;

	public String adUnitId;
	public MainFragmentActivity activity;

	public BannerLayoutView layoutView;
	public ViewGroup.MarginLayoutParams layoutParams;
	public DisplayMetrics metrics;

	public BaseAd(AdSize size)
	{
		this.size = size;
	}

	public abstract String getTag();

	public abstract boolean show();
	public abstract void hide();
	public abstract void create();

	public final boolean placeView(View v, int width, int height)
	{
		try
		{
			// The display metrics are copied once and reused for every later placement.
			if (metrics == null)
			{
				metrics = new DisplayMetrics();
				metrics.setTo(activity.getResources()
					.getDisplayMetrics());
			}

			int height_;
			int width_;
			// Example: Banner 320x50 at density 3 becomes 960x150 pixels.
			height_ = (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, height,
				metrics);
			width_ = (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, width,
				metrics);

			// With no container nothing is placed and false is returned, as after an exception.
			if (activity.getAdContainer() == null)
				return false;

			ViewGroup.MarginLayoutParams layoutParams_ = null;
			if (activity.getAdContainer() instanceof RelativeLayout)
			{
				layoutParams_ = new RelativeLayout.LayoutParams(width_, height_);
				((RelativeLayout.LayoutParams)layoutParams_).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				((RelativeLayout.LayoutParams)layoutParams_).addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
			if (activity.getAdContainer() instanceof FrameLayout)
			{
				layoutParams_ = new FrameLayout.LayoutParams(width_, height_);
				((FrameLayout.LayoutParams)layoutParams_).gravity = Gravity.BOTTOM | Gravity.CENTER;
			}
			// Other container types get fill-parent width and wrap-content height, so the computed
			// pixel size is not used.
			if (layoutParams_ == null)
				layoutParams_ = new ViewGroup.MarginLayoutParams
				(
						ViewGroup.MarginLayoutParams.FILL_PARENT,
						ViewGroup.MarginLayoutParams.WRAP_CONTENT
					);

			BannerLayoutView layoutView = this.layoutView;
			if(layoutView.attached)
			{
				// The layout view's params are built once and kept for later placements.
				if(layoutParams == null)
					layoutParams = layoutView.createLayoutParams(activity, size);

				// Added before the ad view, so the ad view, added later, is drawn above it.
				if(layoutView.getParent() == null)
					activity.getAdContainer().addView(layoutView, layoutParams);
			}

			// A view that already has a parent is left in place, so repeated calls do not add it
			// twice.
			if(v.getParent() == null)
			{
				activity.getAdContainer().addView(v, layoutParams_);
				if (!Build.MANUFACTURER.equals("Amazon"))
					v.setAlpha(0.99f);
			}
		}
		catch (Exception ex)
		{
			// Any exception, including one from a null layoutView, yields false.
			ex.getMessage();
			return false;
		}

		return true;
	}
}
