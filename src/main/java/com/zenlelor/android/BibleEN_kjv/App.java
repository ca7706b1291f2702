/*
 * Sets up the process when the app starts. It counts sessions, keeps a persistent client id and
 * checks the ad providers. It then wires the shared AppServices, sets up the consent dialog and,
 * only when BuildConfigWrapper.NASS() is null, starts the Mobile Ads SDK, replaces the request
 * configuration and may create the AppOpenAdManager. onCreate runs initialize() first, because
 * that call sets App.instance and invokes super.onCreate(). After it, onCreate builds the shared
 * animations, loads reading settings, the highlight palette and Bible storage, and it does this
 * even when initialize returned early. scheduleSessionReport logs a report when online, and
 * otherwise arms a Timer to try again later.
 */
package com.zenlelor.android.BibleEN_kjv;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import lifecycle.AdLifecycleRegistry;

import com.google.android.gms.ads.MobileAds;
import app.ConnectivityMonitor;
import com.google.android.gms.internal.ads.ce;
import app.AppServices;
import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.j60;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.vk;
import app.AnalyticsLogger;
import com.talsarix.talsaRixLib.openads.AppOpenAdManager;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import ads.ProviderEntry;
import app.ui.ads.UiTimerTask;


import adclient.AdsInitializer;
import adclient.ClientFlags;
import adclient.InitRunnable;
import adclient.RequestSettingsParcel;

import adlisteners.InitListener;

import adproviders.ProviderConfig;


import com.google.android.gms.ads.RequestConfiguration;

import app.ui.adapter.ListItemHolder;

import appconfig.SettingsConfig;

import appcontext.ContextHolder;

import settings.AppSettings;

import bible.data.BibleStorage;

import com.zenlelor.android.BibleLib.db.BibleLibDatabase;

import consent.ConsentManager;

import gdpr.ConsentOptions;
import gdpr.ConsentProvider;
import gdpr.ConsentStates;

import model.AdProvider;

import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import strings.StringUtil;

import terms.ConsentProviders;

import ump.UmpListener;

import util.AppUtils;

public class App extends Application {

	/**
	 * Built lazily by getShareHelper; null until its first call.
	 */
	public SettingsConfig shareHelper = null;
	public ProviderConfig providerConfig;
	/**
	 * Persisted under app_session_number and raised by one on each initialize run.
	 */
	public long sessionNumber;
	public String clientId;
	/**
	 * Owned by scheduleSessionReport: created on the first offline call, then cancelled and
	 * cleared once a report is logged online.
	 */
	public Timer errorTimer;
	/**
	 * Assigned in initialize; getShareHelper and several initialize steps reach the context
	 * through it, so it must be set first.
	 */
	public static App instance;
	public static final int NONE = 0;
    
    /**
     * Reads App.instance, so this can only be called after initialize has run.
     */
    public final SettingsConfig getShareHelper() {
        if (shareHelper == null) {

        	Context context = App.instance.getApplicationContext();

    		ContextHolder holder = new ContextHolder();
    		holder.context = context;
        	
            SettingsConfig config = new SettingsConfig(21, false);
            config.texts = holder;
            shareHelper = config;

        }
        return shareHelper;
    }
    
    public final void initialize() {

		// Forces the reflective NAAS read before any NASS() check below.
		BuildConfigWrapper.instance();

    	instance = this;
    	// super.onCreate is called here and not in onCreate, so initialize has to stay the first
    	// call in onCreate.
    	super.onCreate();

		sessionNumber = PrefsHelper.preferences().getLong("app_session_number", 0L);
		// Example: a stored 4 becomes 5 and is written back; on a first run the default 0 becomes
		// 1.
		sessionNumber ++;


		// commit writes synchronously, so the new count is stored before initialize goes on.
		PrefsHelper.preferences().edit().putLong("app_session_number", sessionNumber).commit();

		clientId = PrefsHelper.preferences().getString("app_client_id", null);
		// A UUID is generated only when none is stored; every later launch reuses the saved id.
		if(clientId == null) {
			clientId = UUID.randomUUID().toString();
			PrefsHelper.preferences().edit().putString("app_client_id", clientId).commit();
		}

		// setup a ProviderConfig...
		providerConfig = new ProviderConfig(8);

		// A provider without a name or adKey aborts all of initialize: providerConfig is nulled,
		// and services, analytics, consent and ads are left unset. onCreate still carries on after
		// the return.
		try {
			// Validate the configured providers
			validateProviders();
		} catch(Exception e) {
			providerConfig = null;
			e.getMessage();
			return;
		}

		// Initialize the factory with the application context
		AppServices services = AppServices.getInstance();
		Context applicationContext = App.instance.getApplicationContext();
		services.context = applicationContext.getApplicationContext();

		AnalyticsLogger analytics = AnalyticsLogger.getInstance();
		analytics.context = applicationContext;
		// An analytics init failure is swallowed, and the logger is registered in services anyway.
		try {
			analytics.init();
		} catch (Exception e) {
			e.getMessage();
		}
		services.analytics = analytics;
		services.lifecycleRegistry = new AdLifecycleRegistry();
		services.connectivity = new ConnectivityMonitor(1);

		// consent setup
		ConsentManager consentManager = ConsentManager.getInstance();
		// Single slot filled from resources further down, once options has been built.
		String[] publisherIds = new String[1];
		Context context = services.context;
		consentManager.context = context.getApplicationContext();
		String preferenceFile = context.getString(R.string.consent_preference_file);
		// Stays false unless the app open interval check near the end sets it.
		boolean showAppOpen = false;
		consentManager.preferences = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);

		ConsentProvider adsProvider = new ConsentProvider(context, "", "https://www.google.com/adsense/new/localized-terms", R.string.gdpr_type_ads, true);
		adsProvider.required = true;
		adsProvider.learnMoreUrl = "https://support.google.com/admob/answer/9012903";
		ConsentProviders.ads = adsProvider;
		ConsentProviders.analytics = new ConsentProvider(context, "Google", "https://policies.google.com/technologies/partner-sites?hl=en-GB&gl=uk",
				R.string.gdpr_type_analytics, false);
		ConsentProviders.firebase = new ConsentProvider(context, "Firebase", "https://firebase.google.com/support/privacy", R.string.gdpr_type_analytics,
				false);
		// The providers array is ads, analytics, firebase, in that order, each passed through
		// prepare().
		ConsentProvider[] providers = {ConsentProviders.ads.prepare(), ConsentProviders.analytics.prepare(), ConsentProviders.firebase.prepare()};

		ConsentOptions options = new ConsentOptions();
		options.testMode = false;
		options.forceShow = false;
		options.cancelable = true;
		options.theme = 0;
		// options holds this same list object, so clearing and filling it below with the one
		// publisher id is what options ends up seeing.
		ArrayList ids = new ArrayList<>();
		options.publisherIds = ids;
		options.firstDelay = 3000;
		options.retryDelay = 5000;
		options.providers = providers;
		options.version = 1;
		options.theme = R.style.ConsentDialogTheme;
		options.mode = ConsentStates.defaultMode;
		publisherIds[0] = context.getString(R.string.admob_publisher_id);
		ids.clear();
		ids.add(publisherIds[0]);
		consentManager.options = options;
		consentManager.listener = new UmpListener();

		// read before this start logs its own consent event
		long lastEventTime = PrefsHelper.preferences().getLong("anl_last_event_time", 0L);
		// With NASS set, only its value is logged and no consent event is sent. Otherwise a
		// consent status other than 1 is reported through ConsentStates.describe.
		if (BuildConfigWrapper.instance().NASS() != null) {
			services.analytics.logValue("nass", BuildConfigWrapper.instance().NASS());
		} else {
			int consentState = ConsentManager.getInstance().getConsentState().status;
			if (consentState != 1) {
				services.analytics.onConsentDecided(ConsentStates.describe(consentState));
			}
		}

		// the Mobile Ads SDK is set up only once
		if (!services.adsInitialized) {
			// Set before the SDK work starts, so a second initialize never repeats it, even if
			// this run fails.
			services.adsInitialized = true;
			if (BuildConfigWrapper.instance().NASS() == null) {
				Context adsContext = services.context;
				InitListener listener = new InitListener();
				AdsInitializer initializer = AdsInitializer.getInstance();
				Object lock = initializer.lock;
				// Leaving this block early skips the binding. A caller that arrives while
				// initializing only queues its listener, and one that arrives after initialized
				// only triggers reportStatus, so just the first caller goes on.
				init: {
					synchronized (lock) {
						if (initializer.initializing) {
							initializer.listeners.add(listener);
							break init;
						}
						if (initializer.initialized) {
							initializer.reportStatus();
							break init;
						}
						initializer.initializing = true;
						initializer.listeners.add(listener);
					}
					if (adsContext == null) {
						throw new IllegalArgumentException("Context cannot be null.");
					}
					synchronized (initializer.settingsLock) {
						try {
							initializer.bindService(adsContext);
							initializer.service.setInitCallback(new j60(initializer, 1));
							initializer.service.setAdapterSource(new kj());
							RequestConfiguration requestSettings = initializer.requestSettings;
							// Request settings are pushed to the service only when the tag differs
							// from -1.
							if (requestSettings.tagForChildDirectedTreatment != -1) {
								try {
									initializer.service.setRequestSettings(new RequestSettingsParcel(requestSettings));
								} catch (RemoteException e) {
									vk.q("Unable to set request configuration parcel.", e);
								}
							}
						} catch (RemoteException e) {
							// A RemoteException while binding is logged, and the steps below still
							// run.
							vk.t("MobileAdsSettingManager initialization failed", e);
						}
						com.google.android.gms.internal.ads.id.a(adsContext);
						// The InitRunnable with variant 0 runs on up.a when ce.a.r() and the J8
						// flag are both true. Otherwise, when ce.b.r() and J8 are true, variant 1
						// runs on up.b. Any other case initializes on this thread, for example
						// ce.a false, ce.b true and J8 false.
						start: {
							if ((Boolean) ce.a.r()) {
								fd flag = com.google.android.gms.internal.ads.id.J8;
								if ((Boolean) ClientFlags.instance.reader.read(flag)) {
									vk.m("Initializing on bg thread");
									up.a.execute(new InitRunnable(initializer, adsContext, 0));
									break start;
								}
							}
							if ((Boolean) ce.b.r()) {
								fd flag = com.google.android.gms.internal.ads.id.J8;
								if ((Boolean) ClientFlags.instance.reader.read(flag)) {
									up.b.execute(new InitRunnable(initializer, adsContext, 1));
								} else {
									vk.m("Initializing on calling thread");
									initializer.initializeOnCallingThread(adsContext);
								}
							} else {
								vk.m("Initializing on calling thread");
								initializer.initializeOnCallingThread(adsContext);
							}
						}
					}
				}

				// copy the current request settings, then reset tag, test devices and rating
				RequestConfiguration current = AdsInitializer.getInstance().requestSettings;
				RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
				builder.tagForChildDirectedTreatment = -1;
				builder.maxAdContentRating = null;
				builder.testDeviceIds = new ArrayList<>();
				// The copied tag, rating and devices are overwritten right after, so the
				// configuration applied ends up with tag 0, an empty test device list and the
				// rating set below.
				builder.setTagForChildDirectedTreatment(current.tagForChildDirectedTreatment);
				builder.setMaxAdContentRating(current.maxAdContentRating);
				List currentDevices = current.testDeviceIds;
				ArrayList devices = builder.testDeviceIds;
				devices.clear();
				if (currentDevices != null) {
					devices.addAll(currentDevices);
				}
				builder.setTagForChildDirectedTreatment(0);
				List noDevices = Arrays.asList(new String[0]);
				ArrayList resetDevices = builder.testDeviceIds;
				resetDevices.clear();
				if (noDevices != null) {
					resetDevices.addAll(noDevices);
				}
				builder.setMaxAdContentRating("");
				// Built straight from the builder fields, so it carries the values assigned just
				// above.
				MobileAds.setRequestConfiguration(new RequestConfiguration(builder.tagForChildDirectedTreatment, builder.maxAdContentRating, builder.testDeviceIds));
			}
		}

		// app open ads only when online, consented and the stored intervals have passed
		if (BuildConfigWrapper.instance().NASS() == null) {
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) App.instance.getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// getActiveNetworkInfo returns null with no network, and that skips the app open path,
			// as does a consent status of 1.
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && ConsentManager.getInstance().getConsentState().status != 1) {
				if (services.rewardTimeKey == null) {
					services.rewardTimeKey = "";
				}
				// The path continues only if hasElapsed holds for rewardTimeKey with 10, and then
				// for appOpenTimeKey with 180.
				if (AppServices.hasElapsed(services.rewardTimeKey, 10)) {
					if (services.appOpenTimeKey == null) {
						services.appOpenTimeKey = "";
					}
					String key = services.appOpenTimeKey;
					String stored = AppUtils.readValue(key);
					// With no stored time, the current epoch milliseconds are recorded and
					// showAppOpen stays false, so the first qualifying run never creates the
					// manager; later runs compare against that time.
					if (stored != null && !stored.equalsIgnoreCase("")) {
						showAppOpen = AppServices.hasElapsed(key, 180);
					} else {
						if (services.appOpenTimeKey == null) {
							services.appOpenTimeKey = "";
						}
						AppUtils.writeValue(services.appOpenTimeKey, Long.toString(new Date().getTime()));
					}
					if (showAppOpen) {
						// The only place the manager is created; IntroActivity checks it for null
						// to choose between waiting for an ad and moving on.
						services.appOpenAdManager = new AppOpenAdManager();
					}
				}
			}
		}

		// report the session when the last event is older than three days
		if (lastEventTime > 0L && new Date().getTime() - lastEventTime > 259200000L) {
			scheduleSessionReport();
		}
	}
    
   /**
    * Online: logs the stored anl_error_events_number count (default 0) under session_number and
    * drops any pending retry. Offline: schedules a UiTimerTask 15 seconds later on one reused
    * Timer.
    */
   public final void scheduleSessionReport() {

    	if (AppServices.getInstance().connectivity.online)
    	{
       		AnalyticsLogger analytics = AnalyticsLogger.getInstance();

    		String fmt = "" + PrefsHelper.preferences().getLong("anl_error_events_number", 0L);
    		
    		analytics.logValue("session_number", fmt);

    		// Cancelled and nulled together, so the offline branch never schedules on a cancelled
    		// Timer.
    		if (errorTimer != null) {
    			errorTimer.cancel();
    			errorTimer = null;
    		}
    	}
    	else
    	{
    		if (errorTimer == null) {
    			errorTimer = new Timer();
    		}
    		
    		// Scheduling failures are swallowed, and then no retry is armed.
    		try {
    			errorTimer.schedule(new UiTimerTask(this, 2), 15000L);
    		} catch (Exception e) {
    			e.getMessage();
    		}
       	}
    }

	/**
	 * Skipped entirely when NASS is set. Otherwise it throws on the first provider with an empty
	 * name, then on an empty adKey, and the message carries that provider's index.
	 */
	public final void validateProviders() {
		if (BuildConfigWrapper.instance().NASS() != null) {
			return;
		}
		// The registry list is fetched again on each pass and cast to ArrayList.
		for (int i = 0; i < ((ArrayList) this.providerConfig.registry.getProviders()).size(); i++) {
			AdProvider provider = (ProviderEntry) ((ArrayList) this.providerConfig.registry.getProviders()).get(i);
			if (TextUtils.isEmpty(provider.name)) {
				throw new IllegalArgumentException(StringUtil.wrap(i, "The provider at index: ", " is missing the name!"));
			}
			if (TextUtils.isEmpty(provider.adKey)) {
				throw new IllegalArgumentException(StringUtil.wrap(i, "The provider at index: ", " is missing the adKey!"));
			}
		}
	}

	@Override
    public final void onCreate() {
    	
      	// Must come first: initialize sets App.instance and invokes super.onCreate for this
      	// callback.
      	initialize();
    	
		Context app = App.this.getApplicationContext();

		// Each slide moves horizontally by whole parent widths: in from the right is 1.0 to 0, out
		// to the left 0 to -1, in from the left -1 to 0, and out to the right 0 to 1. Each lasts
		// 400 ms and accelerates.
		AppUtils.slideInRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		AppUtils.slideInRight.setDuration(400);
		AppUtils.slideInRight.setInterpolator(new AccelerateInterpolator());

		AppUtils.slideOutLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		AppUtils.slideOutLeft.setDuration(400);
		AppUtils.slideOutLeft.setInterpolator(new AccelerateInterpolator());

		AppUtils.slideInLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		AppUtils.slideInLeft.setDuration(400);
		AppUtils.slideInLeft.setInterpolator(new AccelerateInterpolator());

		AppUtils.slideOutRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		AppUtils.slideOutRight.setDuration(400);
		AppUtils.slideOutRight.setInterpolator(new AccelerateInterpolator());

		AppUtils.fadeIn = AnimationUtils.loadAnimation(app, android.R.anim.fade_in);
		AppUtils.fadeOut = AnimationUtils.loadAnimation(app, android.R.anim.fade_out);

		Context appContext = getApplicationContext();
		// The font scale and stay awake reads below go through PrefsHelper.context, so this
		// assignment has to precede them.
		PrefsHelper.context = appContext;
		int contrast = appContext.getSharedPreferences("biblib_preferences", Context.MODE_PRIVATE).getInt("contrast", 0);
		// Out-of-range values fall back to 0: a stored contrast of 3 gives 0, and a font scale of
		// -5 gives 0, while 5 is kept.
		AppSettings.contrast = contrast < 0 || contrast > 1 ? 0 : contrast;
		int fontScale = PrefsHelper.context.getSharedPreferences("biblib_preferences", Context.MODE_PRIVATE).getInt("font_scale", 0);
		AppSettings.fontScale = fontScale < -4 || fontScale > 5 ? 0 : fontScale;
		AppSettings.stayAwake = PrefsHelper.context.getSharedPreferences("biblib_preferences", Context.MODE_PRIVATE).getBoolean("stay_awake", false);
		AppSettings.bookmarkStore = new BibleLibDatabase(appContext);

		// Index order is fixed by these assignments, 0 red through 9 brown; reordering them
		// changes which colour each index gives.
		int[] colors = new int[10];
		Resources resources = appContext.getResources();
		colors[0] = resources.getColor(R.color.red);
		colors[1] = resources.getColor(R.color.orange);
		colors[2] = resources.getColor(R.color.yellow);
		colors[3] = resources.getColor(R.color.green);
		colors[4] = resources.getColor(R.color.green_dark);
		colors[5] = resources.getColor(R.color.cyan);
		colors[6] = resources.getColor(R.color.blue);
		colors[7] = resources.getColor(R.color.violet);
		colors[8] = resources.getColor(R.color.rose);
		colors[9] = resources.getColor(R.color.brown);
		AppSettings.colors = colors;

		ListItemHolder.loadColors(appContext);
		Context storageContext = getApplicationContext();
		BibleStorage.instance = new BibleStorage(storageContext);
    }
    
}
