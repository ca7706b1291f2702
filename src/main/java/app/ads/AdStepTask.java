package app.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;
import com.zenlelor.android.BibleEN_kjv.IntroActivity;
import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import ads.rewarded.RewardedLoadCallback;
import app.ads.BannerAd;
import app.ads.RetryTask;
import app.promo.PromoView;
import app.promo.AppEntry;
import app.ui.ads.UiTimerTask;

import java.util.List;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The app's ad steps on the UI thread; mode selects the job: 9/10 the 30 s ads start / 15 s
 * consent request retry of the main screen (UiTimerTask), 11 the intro's wait for the app-open ad
 * ends, 13 the promo view shows its next app, 16/17 the banner retry (RetryTask), 26 the app-open
 * ad is shown, 28 the rewarded ad is loaded.
 */
public final class AdStepTask implements Runnable {
	// how long the promo view shows one app
	public static final long PROMO_ROTATION_MS = 30_000;

	public final Object owner;
	public final int mode;

	public AdStepTask(Object owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// Any other mode does nothing.
		switch (mode) {
		case 9:
			((MainFragmentActivity) ((UiTimerTask) owner).context).scheduleAdsStart();
			break;
		case 10:
			((MainFragmentActivity) ((UiTimerTask) owner).context).scheduleConsentRequest();
			break;
		case 11:
			((IntroActivity) owner).scheduleNextScreen(0);
			break;
		case 13:
			showNextPromo((PromoView) owner);
			break;
		case 16:
			((RetryTask) owner).manager.onRetry();
			break;
		case 17:
			((RetryTask) owner).manager.banner.loadAd();
			break;
		case 26:
			AppOpenAdManager manager = (AppOpenAdManager) owner;
			manager.appOpenAd.show(manager.currentActivity);
			break;
		case 28:
			RewardedAdsProviderAdmob provider = (RewardedAdsProviderAdmob) owner;
			// Loaded with the shared request from BannerAd; the load callback is handed this task.
			RewardedAd.load(provider.mActivity, provider.config.getAdUnitId(), BannerAd.newRequest(), new RewardedLoadCallback(this));
			break;
		}
	}

	// shows the next app of the list (its name drawn as the banner image) and comes back later
	private void showNextPromo(PromoView view) {
		List items = view.items;
		// An empty or missing list ends the rotation, since nothing reposts the task.
		if (items == null || items.isEmpty()) {
			return;
		}
		// Position wraps to 0 after the last app, and also when the list has shrunk: with 3 apps
		// the order is 0, 1, 2, 0.
		if (view.position >= items.size()) {
			view.position = 0;
		}
		view.app = (AppEntry) items.get(view.position++);
		float density = view.getResources().getDisplayMetrics().density;
		// The bitmap is sized in pixels: a 320×50 dp banner at density 2 is 640×100.
		Bitmap image = Bitmap.createBitmap((int) (view.adSize.width * density), (int) (view.adSize.height * density), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(12 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		// The baseline is shifted by half of ascent plus descent (ascent is negative), which
		// centres the text vertically.
		new Canvas(image).drawText(view.app.packageName, image.getWidth() / 2f, (image.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
		view.imageView.setImageBitmap(image);
		view.imageView.setContentDescription(view.app.packageName);
		// The task posts itself again, so the rotation goes on every 30 s until it is removed from
		// the handler.
		view.handler.postDelayed(this, PROMO_ROTATION_MS);
	}
}
