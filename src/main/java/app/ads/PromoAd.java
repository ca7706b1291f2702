/*
 * Shows the app's own promo banner as a fallback ad. create builds a PromoView once. show and
 * display place it in the ad container and start its rotation over a shuffled list of promo
 * entries, and hide removes it through an AdViewTask on the UI thread. display picks the entries
 * from the view's appId and posts rotateTask on the view's handler; both display and hide cancel
 * that task first, so only one rotation is queued from here.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelor.android.BibleEN_kjv.R;

import app.promo.PromoView;
import app.promo.AppEntry;
import listener.AdListenerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class PromoAd extends BaseAd
{
	public PromoView promoView;
	// its place among the ads of the slot (MainFragmentActivity sets 2)
	public int priority;
	// 1 once created; show() refuses when 2
	public int state;

	public PromoAd(AdSize size)
	{
		super(size);
	}

	@Override
	public final String getTag()
	{
		return "k";
	}

	@Override
	public final void create()
	{
		// Repeated create calls reuse the existing view and only reset state.
		if(promoView == null)
		{
			Context context = activity;
			PromoView view = new PromoView(context, null);
			view.adListener = null;
			view.items = new ArrayList<>();
			view.position = 0;
			view.app = null;
			// new Handler() binds to the calling thread's Looper, so create must run on a thread
			// that has one, normally the UI thread.
			view.handler = new Handler();
			view.appId = "kca-0001/0001";
			view.rotateTask = new AdStepTask(view, 13);
			// appId is assigned three times. The last assignment below leaves it equal to
			// adUnitId, and that value drives the item choice in display.
			view.appId = context.getApplicationContext().getPackageName();
			view.setGravity(Gravity.CENTER);
			view.imageView = new ImageView(view.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			view.imageView.setLayoutParams(params);
			view.addView(view.imageView);
			view.imageView.setOnClickListener(view);
			view.setClickable(true);
			view.setBackgroundColor(view.getResources().getColor(R.color.ads_bg));
			promoView = view;
			view.setAdSize(size);
			promoView.appId = adUnitId;
			promoView.setAdListener(new AdListenerImpl(this));
		}
		// Set also when the view already existed, so create clears a state of 2.
		state = 1;
	}

	@Override
	public final boolean show()
	{
		if(shown)
			return true;

		if(state == 2)
			return false;

		if(Looper.getMainLooper().getThread() == Thread.currentThread())
			display();
		else
			activity.runOnUiThread(new AdViewTask(this, 0));

		// Off the main thread, display is only queued, and shown is returned while still false
		// after the check above, so the caller sees a failure.
		return shown;
	}

	public final void display()
	{
		PromoView view = promoView;
		boolean result;

		int width = size.width;
		int height = size.height;

		// When reached through show or AdViewTask, display runs on the main thread, so placement
		// normally happens here.
		if(Looper.getMainLooper().getThread() == Thread.currentThread())
			result = placeView(view, width, height);
		else
		{
			activity.runOnUiThread(new UiTask(this, view, width, height));
			result = true;
		}

		shown = result;
		// On failure, the rotation and the item list are left untouched.
		if(result)
		{
			PromoView promo = promoView;
			AdStepTask rotateTask = promo.rotateTask;
			Handler handler = promo.handler;
			// Removing a queued rotation before posting a new one keeps repeated displays from
			// running two rotations.
			if(handler != null)
				handler.removeCallbacks(rotateTask);

			// the promo items depend on the id of the hosting app
			String appId = promo.appId;
			List<AppEntry> items;
			// The first case-insensitive match wins, and an unknown id gets a one-entry list.
			if("com.zenlelor.android.slagalica".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.PRAVOSLAVNI_KALENDAR, AppEntry.RACUN_ZA_EE, AppEntry.PERSONAL_APP);
			else if("com.zenlelor.android.pravoslavni_kalendar".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.RACUN_ZA_EE, AppEntry.PERSONAL_APP, AppEntry.BIBLE_SR_IJ, AppEntry.BIBLE_SR_EK, AppEntry.BIBLE_SR_SINOD);
			else if("com.zenlelor.android.pravoslavni_kalendar_ru".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_RU_SINOD, AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.keyops.ios.KursnaLista".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.PRAVOSLAVNI_KALENDAR, AppEntry.BIBLE_SR_IJ, AppEntry.BIBLE_SR_EK, AppEntry.BIBLE_SR_SINOD);
			else if("com.keyops.android.racun_za_ee".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.PRAVOSLAVNI_KALENDAR);
			else if("com.zenlelor.android.BibleSR_ek".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.PRAVOSLAVNI_KALENDAR, AppEntry.RACUN_ZA_EE, AppEntry.PERSONAL_APP, AppEntry.BIBLE_SR_IJ, AppEntry.BIBLE_SR_SINOD);
			else if("com.zenlelor.android.BibleSR_ij".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.PRAVOSLAVNI_KALENDAR, AppEntry.RACUN_ZA_EE, AppEntry.PERSONAL_APP, AppEntry.BIBLE_SR_EK, AppEntry.BIBLE_SR_SINOD);
			else if("com.zenlelor.android.BibleSR_sinod".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.PRAVOSLAVNI_KALENDAR, AppEntry.RACUN_ZA_EE, AppEntry.PERSONAL_APP, AppEntry.BIBLE_SR_IJ, AppEntry.BIBLE_SR_EK);
			else if("com.zenlelor.android.BibleEN_asv".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV);
			else if("com.zenlelor.android.BibleEN_kjv".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleEN_bbe".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleHR_saric".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleHR_sdf".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.SLAGALICA, AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleFR_lsv".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleES_rv".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleHU_karoli".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleDE_luther".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleRU_sinod".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else if("com.zenlelor.android.BibleUK".equalsIgnoreCase(appId))
				items = Arrays.asList(AppEntry.BIBLE_EN_KJV, AppEntry.BIBLE_EN_ASV);
			else
				items = Arrays.asList(AppEntry.SLAGALICA);

			// A nanoTime seed gives a new order on each display. Shuffling works on the fixed-size
			// list from Arrays.asList because it only swaps elements.
			Collections.shuffle(items, new Random(System.nanoTime()));
			promo.items = items;
			handler.post(rotateTask);
		}
	}

	@Override
	public final void hide()
	{
		// Even on the main thread the removal is posted, so shown stays true until the task runs.
		// A show called before then returns true, and the view is removed afterwards.
		activity.runOnUiThread(new AdViewTask(this, 1));
	}
}
