/*
 * Wraps an AdView as the banner ad. create builds the view, loadAd requests an ad, and show places
 * the view in the activity's container, either directly on the main thread or through a UiTask.
 */
package app.ads;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import consent.ConsentInfo;
import consent.ConsentManager;
import consent.ConsentUtils;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class BannerAd extends BaseAd
{
	public static final int TYPE = 0;

	/**
	 * The library's size for the AdView, separate from the slot size in BaseAd. It must be set
	 * before create and show.
	 */
	public com.google.android.gms.ads.AdSize adSize;
	public AdView view;
	public boolean loading;

	public BannerAd(AdSize size)
	{
		super(size);
	}

	@Override
	public final String getTag()
	{
		return "b";
	}

	@Override
	public final void create()
	{
		view = new AdView(activity);
		view.setAdUnitId(adUnitId);
		view.setAdSize(adSize);
		// The view stays disabled until loadAd enables it.
		view.setEnabled(false);
		view.setAdListener(new BannerListener(this));
	}

	@Override
	public final void hide()
	{
		if(view != null)
		{
			view.setEnabled(false);
			if(activity.getAdContainer() != null)
			{
				activity.getAdContainer().removeView(view);
				if(layoutView.getParent() == activity.getAdContainer())
					activity.getAdContainer().removeView(layoutView);
			}
		}

		shown = false;
	}

	@Override
	public final boolean show()
	{
		if (shown)
			return true;

		boolean result;
		final AdView view = this.view;
		final int width = adSize.width;
		final int height = adSize.height;
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			result = placeView(view, width, height);
		}
		else
		{
			// Off the main thread, placement is queued and success is assumed, so shown becomes
			// true before the view is added.
			activity.runOnUiThread(new UiTask(this, view, width, height));
			result = true;
		}
		shown = result;

		return result;
	}

	/**
	 * @return true if loading is started, otherwise false
	 */
	public final boolean loadAd()
	{
		// Before create there is no view, so loading cannot start.
		if (view == null)
			return false;

		view.setEnabled(true);
		AdRequest request = newRequest();
		view.loadAd(request);

		return true;
	}

	/**
	 * An ad request rated up to MA; the interstitial and rewarded loads use it too.
	 */
	public static AdRequest newRequest()
	{
		ConsentInfo adInfo = ConsentManager.getInstance().getConsentState();
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "MA");
		// npa=1 asks the ad network for non-personalized ads when consent does not allow
		// personalized ones.
		if(!ConsentUtils.isPersonalized(adInfo.status))
			extras.putString("npa", "1");

		AbstractAdRequestBuilder builder = new AdRequest.Builder(8);
		builder.addNetworkExtrasBundle(extras);
		return new AdRequest(builder);
	}
}
