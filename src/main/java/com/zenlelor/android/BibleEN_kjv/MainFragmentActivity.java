/*
 * Hosts the reader's single activity: it swaps the book list, chapter, search and bookmark
 * fragments into one container, builds the options menu for whichever screen is current, and
 * drives banner, rewarded and interstitial ads. onCreate first calls initAdIconVariant, which runs
 * super.onCreate. It then shows the main list, handles consent, builds the AdManager from the
 * configured ad units, and starts ads only once AppServices.hasElapsed(rewardTimeKey, 10) is true;
 * until then, timers keep rechecking. Fragments are created lazily by synchronized ensure methods
 * and then reused, and every screen change updates currentScreen. The menu, Back handling and ad
 * pacing all read currentScreen, while lastAdShownTime and adShownCount space out ad offers.
 */
package com.zenlelor.android.BibleEN_kjv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adunits.AdUnit;

import ads.AdHost;
import app.ads2.AdProviderBase;
import app.ads2.AdProviderManager;

import app.ads.AdManager;
import app.ads.AdSize;
import app.ads.BannerAd;
import app.ads.BannerLayoutView;
import app.ads.BaseAd;
import app.ads.PromoAd;

import bible.data.BibleStorage;
import bible.data.Book;

import chrono.Chronology;
import chrono.IsoChronology;

import app.AppServices;
import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;
import com.talsarix.talsaRixLib.ui.fragments.SlideDirection;
import com.talsarix.talsaRixLib.ui.tooltips.ToolTipRelativeLayout;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import app.ui.ads.AdsRunnable;
import app.ui.ads.AppInfo;
import app.ui.ads.CompatUtils;
import app.ui.ads.RewardConfirmDialog;
import common.SettingsDialog;
import app.ui.ads.UiTimerTask;

import consent.ConsentManager;

import enums.EnumNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import lifecycle.AdLifecycleRegistry;

import hosting.HostHolder;

import observers.AdLifecycleObserver;

import requests.PendingRequest;

import app.bookmarks.BaseFragment;
import app.bookmarks.BookListFragment;
import app.bookmarks.BookmarkTabsFragment;
import app.bookmarks.ChapterFragment;
import app.bookmarks.FragmentLifecycleListener;
import app.bookmarks.LatchCallback;
import app.bookmarks.SearchFragment;

import settings.AppSettings;

import share.ShareHelper;

import state.StateHolder;


import tasks.RewardedOfferTask;


import app.ui.adapter.ListItemHolder;

import transitions.TransitionResult;
import transitions.TransitionResultListener;

import utils.ContextHolder;
import app.ui.ads.RewardOffer;

/**
 * Serves as the ad host: getAdContainer supplies the banner container, and onAdReady and
 * onAdNotReady refresh the menu. The transition result callback is left empty.
 */
public class MainFragmentActivity extends AppCompatActivity implements AdHost, AdProviderBase, TransitionResultListener{

	public AdManager adManager;
	public AdProviderManager rewardedAd;
	public InterstitialAdsService interstitialAds;
	public ToolTipRelativeLayout toolTipLayout;
	public PendingRequest pendingRequest ;

	public Timer adsStartTimer;
	public Timer consentRetryTimer;
	/**
	 * Minimum wait before the first offer while adShownCount is 0: 4 × 60000 = 240000 ms.
	 */
	public final long firstAdDelayMs = 4 * 60_000L;
	/**
	 * Minimum wait between later offers, 300000 ms. scheduleAdsStart derives its 180000 ms reset
	 * threshold from this value.
	 */
	public final long adDelayMs = 5 * 60_000L;
	/**
	 * Zero means unset. onCreate replaces it with the creation time, so the first offer is
	 * measured from launch.
	 */
	public long lastAdShownTime = 0;
	public int adShownCount = 0;
	/**
	 * Set when the reward confirm dialog is shown. While it is true, maybeShowRewardedAd goes to
	 * the interstitial path, and only a shown interstitial clears it.
	 */
	public boolean rewardPending = false;

	public static final int DEFAULT_REQUEST_CODE = 0;
	public static final int INITIAL_REQUEST_CODE = 0;

	/**
	 * Holds 1, 2 or 3, picked per day in initAdIconVariant and mapped to an icon in
	 * onPrepareOptionsMenu.
	 */
	public int adIconVariant;
	/**
	 * Ensures the delayed reward offer task is posted at most once for this activity instance.
	 */
	public boolean adPromptShown;

	/**
	 * Compared by identity with mainFragment and chapterFragment to choose the menu and the item
	 * handling.
	 */
	public BaseFragment currentScreen;
	public BookListFragment mainFragment;
	/**
	 * Attached as mainFragment.host when the main fragment is first created.
	 */
	public final HostHolder mainFragmentHost = new HostHolder(this);
	public ChapterFragment chapterFragment;
	public final StateHolder stateHolder = new StateHolder(19);
	public SearchFragment searchFragment;
	/**
	 * Attached as searchFragment.verseCache when the search fragment is first created.
	 */
	public final LatchCallback searchListener = new LatchCallback(this);
	public BookmarkTabsFragment bookmarkTabsFragment;

	public MainFragmentActivity() {
	}

	public final ViewGroup getAdContainer() {
		return findViewById(R.id.adContainer);
	}
	/**
	 * Invalidating the menu for type 4 makes onPrepareOptionsMenu re-check whether the reward item
	 * can be shown.
	 */
	public final void onAdNotReady(String location, int adType) {
        if (adType == 4)
            invalidateOptionsMenu();
    }

	/**
	 * Same refresh as onAdNotReady, so the reward item appears as soon as an ad of type 4 loads.
	 */
	public final void onAdReady(String location, int adType) {
        if (adType == 4)
            invalidateOptionsMenu();
    }
	/**
	 * The argument is used only while nothing is cached. Later calls return the cached instance
	 * and ignore what is passed.
	 */
	public final synchronized BookmarkTabsFragment ensureBookmarkTabsFragment(BookmarkTabsFragment fragment) {
        if (bookmarkTabsFragment == null)
            bookmarkTabsFragment = (fragment != null) ? fragment : new BookmarkTabsFragment();
        return bookmarkTabsFragment;
    }

	/**
	 * When online, any pending retry is cancelled and consent is requested at once. When offline,
	 * a UiTimerTask is scheduled on one reused Timer to fire after 15000 ms. If scheduling throws,
	 * the method calls itself again.
	 */
	public final void scheduleConsentRequest() {
		if (AppServices.getInstance().connectivity.online) {
			if (consentRetryTimer != null) {
				consentRetryTimer.cancel();
				consentRetryTimer = null;
			}
			ConsentManager.getInstance().requestConsent(MainFragmentActivity.this);
			return;
		}
		if (consentRetryTimer == null) consentRetryTimer = new Timer();
		try {
			consentRetryTimer.schedule(new UiTimerTask(this, 1), 15_000);
		} catch (Exception e) {
			e.getMessage();
			scheduleConsentRequest();
		}
	}

	/**
	 * When the reward key check passes, the start timer is dropped and AdsRunnable is posted to
	 * the UI thread. Otherwise a UiTimerTask is scheduled to recheck after 30000 ms on a reused
	 * Timer.
	 */
	public final void scheduleAdsStart() {
		AppServices services = AppServices.getInstance();
		// Fills in the default key on first use. onCreate and showInterstitialAd repeat the same
		// defaulting, so any of the three may run first.
		if (services.rewardTimeKey == null) {
			services.rewardTimeKey = "rw36a72b213a6c";
		}
		if (AppServices.hasElapsed(services.rewardTimeKey, 10)) {
			if (adsStartTimer != null) {
				adsStartTimer.cancel();
				adsStartTimer = null;
			}
			runOnUiThread(new AdsRunnable(this, 1));
			// The threshold is 300000 − 120000 = 180000 ms. Example: if ads become allowed 60000
			// ms after launch, then 60000 < 180000 resets lastAdShownTime to now, so the first
			// offer waits a full 240000 ms from that point.
			if (System.currentTimeMillis() - lastAdShownTime < adDelayMs - 2 * 60_000L) {
				lastAdShownTime = System.currentTimeMillis();
			}
			return;
		}
		if (adsStartTimer == null) adsStartTimer = new Timer();
		try {
			adsStartTimer.schedule(new UiTimerTask(this, 0), 30_000);
		} catch (Exception e) {
			e.getMessage();
			scheduleAdsStart();
		}
	}

	public final synchronized BookListFragment getMainFragment() {
        return ensureMainFragment(null);
    }

    /**
     * The host is wired only at first creation, so a fragment passed in later is never wired or
     * stored.
     */
    public final synchronized BookListFragment ensureMainFragment(BookListFragment fragment) {
        if (mainFragment == null) {
            mainFragment = (fragment != null) ? fragment : new BookListFragment();
            mainFragment.host = mainFragmentHost;
        }
        return mainFragment;
    }

	public final synchronized SearchFragment getSearchFragment() {
        return ensureSearchFragment(null);
    }

    /**
     * verseCache is wired only at first creation; later calls return the cached fragment
     * unchanged.
     */
    public final synchronized SearchFragment ensureSearchFragment(SearchFragment fragment) {
        if (searchFragment == null) {
            searchFragment = (fragment != null) ? fragment : new SearchFragment();
            searchFragment.verseCache = searchListener;
        }
        return searchFragment;
    }

	public final synchronized ChapterFragment ensureChapterFragment(ChapterFragment fragment) {
        if (chapterFragment == null)
            chapterFragment = (fragment != null) ? fragment : new ChapterFragment();
		return chapterFragment;
	}

	/**
	 * Registered in onCreate with recursive set to false, so it is told only about fragments added
	 * directly to the activity's fragment manager.
	 */
	public final FragmentLifecycleListener fragmentCallback = new FragmentLifecycleListener(this);

	@Override public final void onCreate(Bundle savedInstanceState) {
		// Set creation time for first ad delay
		if (lastAdShownTime == 0) {
			lastAdShownTime = System.currentTimeMillis();
		}

		// Register fragment lifecycle callbacks
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallback, false);

		// Initialize ad icon variant
		initAdIconVariant(savedInstanceState);

		// Set content view
		setContentView(R.layout.activity_main);

		if (savedInstanceState == null) {
			// Only a fresh start adds the main list here. After recreation, nothing is shown by
			// this method and currentScreen stays null until the next showScreen call.
			showScreen(getMainFragment());
		}

		// Handle NASS integration
		if (BuildConfigWrapper.instance().NASS() != null) {
			// A non-null NASS value ends onCreate here: no analytics, tooltip layout, consent,
			// banner or ad services are set up.
			return;
		}

		// Log starting event
		AppServices.getInstance().analytics.logParam("start", "BRA","action");
		
		// Looked up after setContentView, because the view exists only once the layout is
		// inflated.
		toolTipLayout	= findViewById(R.id.tooltipframelayout);
		// Status 1 waits until the device is online to ask for consent. Any other status goes to
		// requestConsent at once.
		if (ConsentManager.getInstance().getConsentState().status == 1) scheduleConsentRequest();
		else  ConsentManager.getInstance().requestConsent(this);

		// Configure banner
		if (adManager == null) {
			// getRealMetrics reports the full display, including system bar areas, in pixels.
			// Dividing by density converts to dp below.
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			float density = metrics.density;
			AdSize defaultSize = AdSize.Banner;
			// FullBanner is chosen when the width is at least 468dp; otherwise a height above
			// 640dp gives LargeBanner. Examples: 800dp wide gives FullBanner, 360×640dp gives
			// Banner, and 411×891dp gives LargeBanner.
			AdSize bannerSize = (int) (widthPixels / density) >= 468 ? AdSize.FullBanner
					: (int) (heightPixels / density) <= 640 ? defaultSize : AdSize.LargeBanner;
			AdManager manager = new AdManager();
			manager.activity = this;
			manager.fallbackUsed = false;
			manager.paused = false;
			manager.size = bannerSize;
			ArrayList<BaseAd> ads = new ArrayList<>();
			// Only units whose provider name matches "admob", ignoring case, produce a BannerAd.
			// Each match is added to the list and overwrites manager.banner, so the last match
			// becomes the banner.
			ArrayList adUnits = App.instance.providerConfig.adUnits.getAdUnits();
			int unitCount = adUnits.size();
			int index = 0;
			while (index < unitCount) {
				Object entry = adUnits.get(index);
				index++;
				AdUnit unit = (AdUnit) entry;
				if (unit.providerName.equalsIgnoreCase("admob")) {
					AdSize size = manager.size;
					String unitId = unit.adUnitId;
					BannerAd bannerAd = new BannerAd(size);
					bannerAd.adUnitId = unitId;
					bannerAd.loading = false;
					// Maps the manager's size ordinal to a Google Mobile Ads size. Ordinals other
					// than 1 to 4 get BANNER.
					switch (size.ordinal()) {
						case 1: {
							// Full-width adaptive size, limited by the screen height
							Context context = bannerAd.activity;
							// The value −1 means the height could not be read, which selects the
							// INVALID size below.
							int screenHeightDp = -1;
							if (context != null) {
								if (context.getApplicationContext() != null) {
									context = context.getApplicationContext();
								}
								Resources resources = context.getResources();
								if (resources != null) {
									DisplayMetrics displayMetrics = resources.getDisplayMetrics();
									if (displayMetrics != null && resources.getConfiguration() != null) {
										screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
									}
								}
							}
							com.google.android.gms.ads.AdSize adaptiveSize;
							if (screenHeightDp == -1) {
								adaptiveSize = com.google.android.gms.ads.AdSize.INVALID;
							} else {
								// Caps the height at 15% of the screen, never above 90. Examples:
								// 700dp gives round(105) = 105, capped to 90; 400dp gives 60.
								int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
								// round(−1/320 × 50) is round(−0.15625) = 0. Because maxHeight is
								// never negative, min(0, maxHeight) is 0, and the max with 50
								// gives 50 for any readable height.
								int height = Math.max(Math.min(Math.round(-1 / 320.0F * 50.0F), maxHeight), 50);
								// A width of −1 is the Mobile Ads full-width value, so the banner
								// spans the container.
								adaptiveSize = new com.google.android.gms.ads.AdSize(-1, height);
							}
							adaptiveSize.fullWidth = true;
							bannerAd.adSize = adaptiveSize;
							// The INVALID size is only used when the screen height could not be read (no
							// context or resources). In that case the banner falls back to the
							// same size as the default case.
							if (adaptiveSize == com.google.android.gms.ads.AdSize.INVALID) {
								bannerAd.adSize = com.google.android.gms.ads.AdSize.BANNER;
							}
							break;
						}
						case 2:
							bannerAd.adSize = com.google.android.gms.ads.AdSize.FULL_BANNER;
							break;
						case 3:
							bannerAd.adSize = com.google.android.gms.ads.AdSize.LARGE_BANNER;
							break;
						case 4:
							bannerAd.adSize = com.google.android.gms.ads.AdSize.LEADERBOARD;
							break;
						default:
							bannerAd.adSize = com.google.android.gms.ads.AdSize.BANNER;
							break;
					}
					manager.banner = bannerAd;
					ads.add(bannerAd);
				}
			}
			// The fallback is sized with defaultSize, uses the package name as its unit id, and is
			// added after every banner.
			PromoAd promoAd = new PromoAd(defaultSize);
			promoAd.priority = 2;
			promoAd.activity = this;
			promoAd.adUnitId = getPackageName();
			manager.fallback = promoAd;
			ads.add(promoAd);
			// Every ad, banners first and the promo last, gets its own BannerLayoutView over the
			// same container. The background is #99000000, about 60% opaque black. create() runs
			// only after activity, manager and layout view are set.
			for (BaseAd ad : ads) {
				ad.activity = this;
				ad.manager = manager;
				ad.shown = false;
				BannerLayoutView layoutView = new BannerLayoutView(this, getAdContainer());
				ad.layoutView = layoutView;
				layoutView.attached = true;
				layoutView.extraHeight = 3;
				layoutView.setBackgroundColor(Color.parseColor("#99000000"));
				ad.create();
			}
			// Registering the manager under this activity makes onPause, onResume and
			// releaseListeners forward lifecycle events to it.
			AppServices.getInstance().lifecycleRegistry.register(manager.activity, manager);
			adManager = manager;
		}

		AppServices services = AppServices.getInstance();
		if (services.rewardTimeKey == null) {
			services.rewardTimeKey = "rw36a72b213a6c";
		}
		boolean isAdsAllowed = AppServices.hasElapsed(services.rewardTimeKey, 10);
		// Initialize banner manager
		if(adManager != null){
			// When ads are allowed, the fallback is shown and a retry started, but only if the
			// fallback has not been used yet. Otherwise scheduleAdsStart keeps polling.
			if(isAdsAllowed) {
				if(!adManager.fallbackUsed) {
					adManager.showFallback();
					adManager.onRetry();
				}
			}else scheduleAdsStart();
		}

		if(isAdsAllowed) {
			// Before the key check passes, both services stay null. That hides the reward menu
			// item and makes showInterstitialAd return early.
			if (rewardedAd == null) rewardedAd = AppServices.createRewardedAds(this);
			if (interstitialAds == null) interstitialAds = new InterstitialAdsService<>(this);
		}

		// Log completion
		AppServices.getInstance().analytics.logParam("finish", "BRA","action");
	}

	@Override public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present
		MenuInflater inflater = getMenuInflater();
		// Screens other than the list and the chapter get no items, yet the method still returns
		// true.
		if ( currentScreen ==  mainFragment )
			inflater.inflate( R.menu.main_menu, menu );
		else if ( currentScreen == chapterFragment )
			inflater.inflate( R.menu.chapter_menu, menu );
		return true;
	}

	/**
	 * Errors from closing the bookmark store are swallowed, so the timers and listeners below are
	 * still released.
	 */
	@Override public final void onDestroy() {
		try {
		
		
		AppSettings.bookmarkStore.close();
		
		} catch ( Exception ex ) { }
		
		// The pending consent request and ads start would run against the destroyed activity.
		if (consentRetryTimer != null) {
			consentRetryTimer.cancel();
			consentRetryTimer = null;
		}
		if (adsStartTimer != null) {
			adsStartTimer.cancel();
			adsStartTimer = null;
		}
		// releaseListeners calls super.onDestroy itself, so this method never calls it directly.
		releaseListeners();
	}
	@Override public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_SEARCH) {
			openSearch();
			AppServices.getInstance().analytics.logParam(KeyEvent.KEYCODE_SEARCH, "key_down", "keycode");
			return true;
		} else if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Return to Main fragment after pressing Back while reading chapter.
			if ( currentScreen != null ) {
				// The current screen gets the first chance at Back, for example to leave a nested
				// page.
				if ( currentScreen.onKeyDown( keyCode, event ) ) {
					return true;
				}
				// Return to search results from chapter
				int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
				// From a chapter (page type 2), the entry just below the top is checked. Example:
				// back stack [Search, Chapter] has count 2, so index 0 is "Search", and the search
				// screen slides in from the left.
				if ( backStackCount > 1 && currentScreen.getPageType() == 2 ) {
					FragmentManager fm = getSupportFragmentManager();
					int entryCount = fm.getBackStackEntryCount();
					int entryIndex = entryCount - 2;
					if ( "Search".equals( fm.getBackStackEntryAt( entryIndex ).getName() ) ) {
						SearchFragment search = getSearchFragment();
						synchronized (this) {
							showScreenWithTransition( search, null, SlideDirection.FromLeft );
						}
						return true;
					}
				}
				// From any other non-main screen, Back returns to the book list.
				if ( currentScreen != mainFragment ) {
					FragmentManager fm = getSupportFragmentManager();
					// Pop the top back-stack entry before showing the main list, so Back from there
					// reaches the close-app dialog.
					fm.popBackStack();
					showScreen( getMainFragment() );
					return true;
				}
			}
			// On the main list with nothing consumed, Back asks for confirmation. Yes finishes the
			// activity, No only dismisses the dialog, and true is returned either way.
			String title = getResources().getString( R.string.str_close_app_title );
			String question = getResources().getString( R.string.str_close_app_question );
			String yesStr = getResources().getString( R.string.str_yes );
			String noStr = getResources().getString( R.string.str_no );
			new AlertDialog.Builder( this ).
				setIcon( android.R.drawable.ic_dialog_alert ).
				setTitle( title ).
				setMessage( question ).
				setPositiveButton( yesStr, new DialogInterface.OnClickListener() {
				public void onClick( DialogInterface dialog, int whichButton ) {
					MainFragmentActivity.this.finish();
				}
			}).
				setNegativeButton( noStr, null ).
				show();
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	@Override public final boolean onOptionsItemSelected( MenuItem item ) {
		if (item.getItemId() == R.id.mnm_adFree20) {
			// When no ad is ready, this falls through; no later branch matches this id, so the
			// method returns false.
			if (rewardedAd != null && rewardedAd.isAdReady("NoAds_10M")) {
				rewardedAd.showAd("NoAds_10M");
				return true;
			}
		}

		if ( item.getItemId() == R.id.mnm_settings ) {
			FragmentManager fm = getSupportFragmentManager();
			// The tag lookup keeps a second settings dialog from being stacked.
			if (fm.findFragmentByTag(SettingsDialog.class.getName()) == null) {
				try {
					// After state is saved, the dialog is not shown. NoSuchMethodError covers
					// fragment libraries without isStateSaved; there the dialog is tried anyway
					// and an IllegalStateException is ignored.
					if (!fm.isStateSaved()) {
						showSettingsDialog(fm);
						return true;
					}
				} catch (NoSuchMethodError e) {
					try {
						showSettingsDialog(fm);
					} catch (IllegalStateException er) {
					}
				}
			}
			return true;
		}
		if ( currentScreen == mainFragment ) {
			if ( item.getItemId() == R.id.mnm_ont ) {
				// Leaves any open sub-page and toggles the testament between 1 and 2. The
				// selection is cleared before reloading, so no book from the other testament stays
				// selected.
				if ( mainFragment.depth > 0 ) mainFragment.popPage( false );
				BibleStorage bs = BibleStorage.getInstance();
				if ( bs.currentTestament == 1 ) bs.currentTestament = 2;
				else bs.currentTestament = 1;
				mainFragment.selectedBook = null;
				mainFragment.loadBooks();
				AppServices.getInstance().analytics.logParam(EnumNames.testamentName(BibleStorage.getInstance().currentTestament), "switch_bt", "name");
				return true;
			} else	if ( item.getItemId() == R.id.mnm_search ) {
				openSearch();
				return true;
			} else if ( item.getItemId() == R.id.mnm_light ) {
				// Toggles contrast between 0 and 1: (0+1)%2 = 1 and (1+1)%2 = 0. The range check
				// forces 0 if the old value was out of range, for example −2 gives −1, which
				// becomes 0.
				int contrast = (AppSettings.contrast + 1) % 2;
				if(contrast<0 || contrast>1) contrast = 0;
				// commit writes the preference synchronously before the static value and the list
				// colors are updated.
				ContextHolder.context.getSharedPreferences( "biblib_preferences", Context.MODE_PRIVATE ).edit().putInt( "contrast", contrast ).commit();
				AppSettings.contrast = contrast;
				ListItemHolder.loadColors(App.instance.getApplicationContext());

				final BookListFragment mpf = mainFragment;
				// Contrast 0 gives a white background and 1 gives black. The selected book is
				// shown again so its list picks up the new colors.
				mpf.root.setBackgroundColor( mpf.getResources().getColor( (AppSettings.contrast == 0) ? R.color.white : R.color.black) );
				mpf.loadBooks();
				final Book sel_book = mpf.selectedBook;
				if ( sel_book != null ) mpf.showBook( sel_book, true );

				AppServices.getInstance().analytics.logParam(AppSettings.contrast, "settings", "contrast");
				return true;
			} else if ( item.getItemId() == R.id.mnm_invite) {
				ShareHelper helper = App.instance.getShareHelper();
				String title = getString( R.string.str_share_title );
				String message = helper.texts.context.getString( R.string.str_recommendation_long ) + "  "
						+ helper.texts.context.getString( R.string.market_short_url );
				// Tries an SMS composer first. res ends as 2 for SMS, 3 when the email chooser
				// opens, or 1 when both fail.
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.fromParts( "sms", "", null ) );
				intent.putExtra( "sms_body", message );
				int res;
				try {
					startActivity( intent );
					res = 2;
				} catch ( Exception e ) {
					Intent shareIntent = CompatUtils.createEmailIntent( null, ContextHolder.getAppName( this ), message );
					res = 1;
					try {
						startActivity( Intent.createChooser( shareIntent, title ) );
						res = 3;
					} catch ( Exception e2 ) { }
				}
				// Shifting res down by one maps 0 to the error event, 1 to SMS and 2 to email.
				// This branch does not return, so the method ends with false.
				switch (res - 1){
					case 0: AppServices.getInstance().analytics.logShare("invite-friends", "share-error"); break;
					case 1: AppServices.getInstance().analytics.logShare("invite-friends", "share-sms"); break;
					case 2: AppServices.getInstance().analytics.logShare("invite-friends", "share-email"); break;
				}
			} else if ( item.getItemId() == R.id.mnm_share_facebook ) {
				ShareHelper helper = App.instance.getShareHelper();
				String recommendation = helper.texts.context.getString( R.string.str_recommendation );
				// Builds a share URL from the store short link and the recommendation text, then
				// logs the share. Returns false like the other share items.
				ShareHelper.openUri( this, Uri.parse( "http://www.facebook.com/sharer.php?u="
						+ helper.texts.context.getString( R.string.market_short_url )
						+ "&t=" + recommendation ) );
				AppServices.getInstance().analytics.logShare("facebook", "facebook");
				return false;
			} else if ( item.getItemId() == R.id.mnm_share_tweteer ) {
				ShareHelper helper = App.instance.getShareHelper();
				ShareHelper.openUri( this, Uri.parse( helper.buildTwitterUrl(
						helper.texts.context.getString( R.string.str_recommendation ) ) ) );
				AppServices.getInstance().analytics.logShare("twitter", "twitter");
				return false;
			} else if ( item.getItemId() == R.id.mnm_share_more ) {
				ShareHelper helper = App.instance.getShareHelper();
				// The result of shareText is shifted down by one: 0 logs an error, 1 logs a share,
				// and any other value logs nothing.
				int res = helper.shareText( this, getString( R.string.str_share_title ),
						helper.texts.context.getString( R.string.str_recommendation_long ) ) - 1;
				if(res==0) {
					AppServices.getInstance().analytics.logShare("share-more", "share-error");
				} else if(res==1) {
					AppServices.getInstance().analytics.logShare("share-more", "share-more");
				}
				return false;
			} else if (item.getItemId() == R.id.mnm_rate) {
				Context texts = App.instance.getShareHelper().texts.context;
				ShareHelper.openUri( this, Uri.parse( texts.getString( R.string.market_url )
						+ texts.getString( R.string.market_details ) ) );
				AppServices.getInstance().analytics.logShare("rate", "rate");
				return false;
			} else if (item.getItemId() == R.id.mnm_more_app) {
				Context texts = App.instance.getShareHelper().texts.context;
				ShareHelper.openUri( this, Uri.parse( texts.getString( R.string.market_url )
						+ texts.getString( R.string.market_developer ) ) );
				AppServices.getInstance().analytics.logShare("more-apps", "more-apps");
				return false;
			}
		} else if ( currentScreen == chapterFragment ) {
			if ( item.getItemId() == R.id.mnm_zoom_in ) {
				// Increments the font scale, clamps it at 5 and saves it, then reloads the
				// chapter. onPrepareOptionsMenu disables zoom in at the same limit.
				if ( ++AppSettings.fontScale > 5 ) AppSettings.fontScale = 5;
				ContextHolder.context.getSharedPreferences( "biblib_preferences", Context.MODE_PRIVATE ).edit().putInt( "font_scale", AppSettings.fontScale ).commit();
				chapterFragment.loadChapter();
				AppServices.getInstance().analytics.logParam(AppSettings.fontScale, "settings", "font_size");
				return true;
			} else if ( item.getItemId() == R.id.mnm_zoom_out ) {
				// Decrements the font scale with a lower bound of −4, which matches the zoom out
				// disabling in onPrepareOptionsMenu.
				if ( --AppSettings.fontScale < -4 ) AppSettings.fontScale = -4;
				ContextHolder.context.getSharedPreferences( "biblib_preferences", Context.MODE_PRIVATE ).edit().putInt( "font_scale", AppSettings.fontScale ).commit();
				chapterFragment.loadChapter();
				AppServices.getInstance().analytics.logParam(AppSettings.fontScale, "settings", "font_size");
				return true;
			} else if ( item.getItemId() == R.id.mnm_stay_awake ) {
				// Saves the toggle and applies the keep-screen-on window flag.
				// invalidateOptionsMenu then makes onPrepareOptionsMenu swap the lamp icon.
				AppSettings.stayAwake = !AppSettings.stayAwake;
				ContextHolder.context.getSharedPreferences( "biblib_preferences", Context.MODE_PRIVATE ).edit().putBoolean( "stay_awake", AppSettings.stayAwake ).commit();
				if ( AppSettings.stayAwake ) getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
				else getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
				invalidateOptionsMenu();
				AppServices.getInstance().analytics.logParam(AppSettings.stayAwake?1:0, "settings", "stay_awake");
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onPause() {
		AdLifecycleRegistry registry = AppServices.getInstance().lifecycleRegistry;
		// Observers for this activity are paused under the registry lock before the activity
		// itself pauses.
		synchronized (registry) {
			List<AdLifecycleObserver> list = registry.observers.get(this);
			if (list != null) {
				for (AdLifecycleObserver observer : list) {
					observer.onPause();
				}
			}
		}
		super.onPause();
	}

	@Override public final boolean onPrepareOptionsMenu( Menu menu ) {
		if ( currentScreen == mainFragment ) {
			MenuItem itOnt = menu.findItem( R.id.mnm_ont );
			MenuItem mnm_adFree	= menu.findItem(R.id.mnm_adFreeSpace);
			// The testament switch is shown only in bibleType 3, and there the ad-free space item is
			// hidden.
			if ( BibleStorage.getInstance().bibleType != 3 ){
				itOnt.setVisible( false );
				mnm_adFree.setVisible(true);
			} else {
				itOnt.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
				if ( BibleStorage.getInstance().currentTestament == 1 ) itOnt.setTitle( getString( R.string.str_nt ) );
				else itOnt.setTitle( getString( R.string.str_ot ) );
				mnm_adFree.setVisible(false);
			}
		} else if ( currentScreen == chapterFragment ) {
			MenuItem itZoomOut = menu.findItem( R.id.mnm_zoom_out );
			// Zoom buttons are disabled at the clamps used in onOptionsItemSelected: −4 for zoom
			// out and 5 for zoom in.
			itZoomOut.setEnabled( AppSettings.fontScale != -4 );
			MenuItem itZoomIn = menu.findItem( R.id.mnm_zoom_in );
			itZoomIn.setEnabled( AppSettings.fontScale != 5 );
			MenuItem mnm_stay_awake = menu.findItem( R.id.mnm_stay_awake );
			if ( AppSettings.stayAwake )
				mnm_stay_awake.setIcon( R.drawable.lamp_on );
			else
				mnm_stay_awake.setIcon( R.drawable.lamp_off );
		}
		// findItem returns null when the inflated menu has no reward item, so this section is
		// skipped then.
		MenuItem mnm_adFree	= menu.findItem(R.id.mnm_adFree20);
		if (mnm_adFree != null) {
			if(rewardedAd != null) {
				// Variant 1 is blue, 2 is green and 3 is red.
				int resId = switch (adIconVariant) {
					case 1 -> R.drawable.video_ad_blue;
					case 2 -> R.drawable.video_ad_green;
					case 3 -> R.drawable.video_ad_red;
					default -> throw null;
				};
				mnm_adFree.setIcon(resId);
				boolean isAdReady = rewardedAd.isAdReady("NoAds_10M");
				mnm_adFree.setVisible(isAdReady);
				// The first time an ad is ready, RewardedOfferTask is posted to the main looper
				// after 2000 ms. adPromptShown keeps it from being posted again.
				if (isAdReady && !adPromptShown) {
					adPromptShown = true;
					new Handler(Looper.getMainLooper()).postDelayed(new RewardedOfferTask(this, 9), 2000);
				}
			}else{
				mnm_adFree.setVisible(false);
			}
		}
		return super.onPrepareOptionsMenu( menu );
	}

	@Override public final void onResume() {
		// When skipNextResume is set, one resume is consumed: observers are not told, and the flag
		// is cleared for the next time.
		super.onResume();
		AdLifecycleRegistry registry = AppServices.getInstance().lifecycleRegistry;
		synchronized (registry) {
			if (!registry.skipNextResume) {
				List<AdLifecycleObserver> list = registry.observers.get(this);
				if (list == null) {
					return;
				}
				for (AdLifecycleObserver observer : list) {
					observer.onResume();
				}
				return;
			}
			registry.skipNextResume = false;
		}
	}

	public final void maybeShowRewardedAd() {
		// Example: with adShownCount 0 and launch 180000 ms ago, 180000 < 240000, so it returns.
		// After one shown interstitial, the gap must reach 300000 ms.
		long requiredDelay = (adShownCount == 0) ? firstAdDelayMs : adDelayMs;
		long timeSinceLast = System.currentTimeMillis() - lastAdShownTime;
		if (timeSinceLast < requiredDelay) {
			// Too early for next ad
			return;
		}

		// With an offer already pending, or with no rewarded service, the interstitial is tried
		// instead.
		if (rewardPending) {
			showInterstitialAd();
			return;
		}

		if(rewardedAd == null) {
			showInterstitialAd();
			return;
		}

		if(!rewardedAd.isAdReady("NoAds_10M")) {
			return;
		}

		// Ask user for permission to show RV
		rewardPending = true;
		RewardConfirmDialog.create(
			this,
			new RewardOffer(this, timeSinceLast, 10),
			getResources().getString(R.string.str_rv_confirm_line1),
			getResources().getString(R.string.str_rv_confirm_line2)
		).show();
	}

	@Override public final void applyTransitionResult(TransitionResult _result, boolean isCampaignCheck) {
	}

	/**
	 * The only call to super.onCreate in this activity happens here, so onCreate depends on
	 * calling this first, before setContentView.
	 */
	public final void initAdIconVariant(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long nowMillis = System.currentTimeMillis();
		Chronology chronology = IsoChronology.getInstance();
		// The UTC chronology is used only when the current time is Long.MIN_VALUE or
		// Long.MAX_VALUE.
		int dayValue = (nowMillis == Long.MIN_VALUE || nowMillis == Long.MAX_VALUE ? IsoChronology.UTC : chronology)
				.dateField.get(nowMillis);
		// Example: a dateField value of 14 gives 14 % 3 = 2, which is variant 3 (red); 15 gives 0,
		// which is variant 1.
		int variantIndex = dayValue % 3;
		int variant;
		switch (variantIndex) {
			case 1:
				variant = 2;
				break;
			case 2:
				variant = 3;
				break;
			default:
				// Blue ad icon
				variant = 1;
				break;
		}

		this.adIconVariant = variant;
	}

	public final void releaseListeners() {
		AdLifecycleRegistry registry = AppServices.getInstance().lifecycleRegistry;
		synchronized (registry) {
			List<AdLifecycleObserver> list = registry.observers.get(this);
			if (list != null) {
				// The entry is removed before the observers are notified, so this activity's list
				// is dropped from the registry even if an observer reacts to onDestroy.
				registry.observers.remove(this);
				for (AdLifecycleObserver observer : list) {
					observer.onDestroy();
				}
			}
		}
		super.onDestroy();
	}

	public final void showInterstitialAd() {
		AppServices services = AppServices.getInstance();
		if (services.rewardTimeKey == null) {
			services.rewardTimeKey = "rw36a72b213a6c";
		}
		AdProviderManager interstitial = null;
		// The interstitial service is used only after the key check passes; otherwise the method
		// returns early.
		if(AppServices.hasElapsed(services.rewardTimeKey, 10)) interstitial = interstitialAds;
		if(interstitial == null ) return;
		if (!interstitial.isAdReady("default")) return;
		// Counters move only when showAd reports success. The count switches maybeShowRewardedAd
		// from the 240000 ms first delay to the 300000 ms one.
		if(interstitial.showAd("default")){
			rewardPending = false;
			lastAdShownTime = System.currentTimeMillis();
			adShownCount++;
		}
	}

	public final void openSearch() {
		final Bundle args = new Bundle();
		// Passes book 0 when no book is selected. The null direction lets showScreenWithTransition
		// infer it from the page type.
		args.putInt( "bookNo", getMainFragment().selectedBook == null ? 0 : getMainFragment().selectedBook.number );
		showScreenWithTransition( getSearchFragment(), args, null );
	}

	public final void showSettingsDialog(FragmentManager fm) {
		String mnm_consentStatus 	= getResources().getString(R.string.copyright);
		String mnm_url = getResources().getString(R.string.web_site);
		String mnm_email = getResources().getString(R.string.contact_email);
		String mnm_appTitle = getResources().getString(R.string.str_recommendation);
		String mnm_appLink = getResources().getString(R.string.app_web_page);
		// Fills the dialog's config from string resources, with consentStatus fixed at 1 and
		// hasUrl false.
		AppInfo config = new AppInfo();
		config.consentStatus = 1;
		config.label = mnm_consentStatus;
		config.enabled = true;
		config.url = mnm_url;
		config.hasUrl = false;
		config.email = mnm_email;
		config.appName = mnm_appTitle;
		config.appLink = mnm_appLink;

		Bundle args = new Bundle();
		args.putParcelable("ARG_CONFIG", config);
		SettingsDialog dialog = new SettingsDialog();
		dialog.setArguments(args);
		// The class-name tag is what onOptionsItemSelected looks up to avoid showing a duplicate
		// dialog.
		dialog.show(fm, SettingsDialog.class.getName());
		AppServices.getInstance().analytics.logParam("settings_dlg","screen_open","screen_name");
	}

	public final synchronized void showScreen(BaseFragment to) {
        showScreenWithTransition(to, null, null);
	}

	public final synchronized void showScreenWithTransition(BaseFragment to, Bundle args, SlideDirection dir) {
        FragmentManager baseFrag = getSupportFragmentManager();
        FragmentTransaction ft = baseFrag.beginTransaction();
        // The first screen is added without animation or a back stack entry, and args apply only
        // once a screen is already showing. Every later screen replaces the current one under its
        // page name, which the Back handler matches against "Search".
        if (currentScreen != null) {
            // Infer direction if not provided
            if (dir == null) {
                // With no direction given, page type 1 slides in from the left and every other
                // type from the right.
                if (to.getPageType() == 1) {
                    dir = SlideDirection.FromLeft;
                } else {
                    dir = SlideDirection.FromRight;
                }
            }

            // Animation resources
            if (dir == SlideDirection.FromLeft) {
                // The last two animations run when the entry is popped, mirroring the entry
                // direction.
                ft.setCustomAnimations(R.anim.fragment_enter_from_left,
                        R.anim.fragment_exit_to_right,
                        R.anim.fragment_enter_from_right,
                        R.anim.fragment_exit_to_left);
            } else {
                ft.setCustomAnimations(R.anim.fragment_enter_from_right,
                        R.anim.fragment_exit_to_left,
                        R.anim.fragment_enter_from_left,
                        R.anim.fragment_exit_to_right);
            }
            if (args != null) {
                to.setArguments(args);
            }
            String toName = EnumNames.pageName(to.getPageType());
            ft.replace(R.id.fragment_container_view, to, toName);
            ft.addToBackStack(toName);
        } else {

            ft.setReorderingAllowed(true);
            ft.add(R.id.fragment_container_view, to, EnumNames.pageName(to.getPageType()));
        }
        ft.commit();
        currentScreen = to;
		// Copying args lets screen_name be added for logging without changing the bundle given to
		// the fragment.
		Bundle bundle = (args == null) ? new Bundle() : new Bundle(args);
		bundle.putString("screen_name", EnumNames.pageName(currentScreen.getPageType()));
		AppServices.getInstance().analytics.logEvent("screen_open", bundle);
		
		// Show rewarded ad
		if (currentScreen.getPageType() == 1) {
			maybeShowRewardedAd();
		}
    }
}
