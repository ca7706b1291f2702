package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.AdSize;
import app.ads.BaseAd;

import listener.AdListenerImpl;

import java.util.List;
import app.ads.AdStepTask;

/**
 * Displays the promo ad and handles the user interaction.
 */
public final class PromoView
    extends LinearLayout
    implements View.OnClickListener
{
  public PromoViewListener adListener;
  public ImageView imageView;
  /**
   * The rotation task is posted on this handler.
   */
  public Handler handler;

  /* Ad rotation */

  public List items;
  /**
   * Index of the next app to show; AdStepTask wraps it to 0.
   */
  public int position;
  public AdStepTask rotateTask;

  /* Ad data */

  public String appId;
  /**
   * Sets the size of the drawn promo image, in dp multiplied by the density.
   */
  public AdSize adSize;

  /**
   * Set by each rotation step in AdStepTask.
   */
  public AppEntry app;

  @Override public final void onClick(View v) {
    // Clicks do nothing until an app entry has been assigned.
    if(app == null)
      return;

    // The package name is the id in both store links.
    String packageName = app.packageName;
    // Without a listener there is no activity to launch from, so the click is dropped.
    if(adListener != null) {
      // This cast requires the listener to be an AdListenerImpl whose ad is a PromoAd; any other
      // type throws ClassCastException.
      BaseAd ad = ((AdListenerImpl) adListener).ad;
      try {
        // The market scheme is tried first and needs an app that handles it.
        ad.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch(ActivityNotFoundException e) {
        // No store app installed: open the store page instead
        ad.activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
      }
    }
  }

  public PromoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(PromoViewListener adListener) {
    this.adListener = adListener;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }
}
