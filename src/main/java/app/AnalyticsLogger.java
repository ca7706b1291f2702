package app;

import android.content.Context;
import android.os.Bundle;

import com.talsarix.talsaRixLib.firebase.FirebaseWrapper;

import consent.ConsentManager;
import consent.ConsentUtils;

import prefs.PrefsHelper;

/**
 * The app's analytics facade (AppServices.analytics): it turns the app's events into
 * analytics events with their parameters and hands them on to FirebaseWrapper. The time of the
 * last event is kept under "anl_last_event_time", events that could not be handed on are counted
 * under "anl_error_events_number".
 */
public final class AnalyticsLogger {
	private static AnalyticsLogger instance;

	public Context context;
	public FirebaseWrapper firebase;

	public static synchronized AnalyticsLogger getInstance() {
		if (instance == null) {
			instance = new AnalyticsLogger();
		}
		return instance;
	}

	// set up the analytics for the context
	public final void init() {
		// context must be set before init, as the wrapper is built from it.
		firebase = new FirebaseWrapper(context);
	}

	// the consent is decided: collection starts, personalised ads follow the stored status
	public final void onConsentDecided(String consent) {
		// Before init the collection flags cannot be set, but the consent event is still logged,
		// and logEvent then counts it as an error.
		if (firebase != null) {
			firebase.setAnalyticsCollectionEnabled(true);
			firebase.allowPersonalizedAds(ConsentUtils.isPersonalized(ConsentManager.getInstance().getConsentState().status));
		}
		logValue("gdpr_consent", consent);
	}

	// an event with one value
	public final void logValue(String event, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("value", value);
		logEvent(event, bundle);
	}

	// a share (or share-like) action: what was shared and how
	public final void logShare(String content, String method) {
		Bundle bundle = new Bundle();
		bundle.putString("content_type", content);
		bundle.putString("method", method);
		logEvent("share", bundle);
	}

	// an event with one named parameter
	public final void logParam(String value, String event, String param) {
		Bundle bundle = new Bundle();
		bundle.putString(param, value);
		logEvent(event, bundle);
	}

	public final void logParam(int value, String event, String param) {
		Bundle bundle = new Bundle();
		// The int value is stored as a long parameter.
		bundle.putLong(param, value);
		logEvent(event, bundle);
	}

	public final void logEvent(String event, Bundle bundle) {
		try {
			// Any failure here, a logger not yet initialised included, is counted rather than
			// thrown, so callers never see analytics errors.
			firebase.logEvent(event, bundle);
			PrefsHelper.preferences().edit().putLong("anl_last_event_time", System.currentTimeMillis()).apply();
		} catch (Exception e) {
			// The counter starts at 0 when no failure has been stored.
			long errors = PrefsHelper.preferences().getLong("anl_error_events_number", 0L);
			PrefsHelper.preferences().edit().putLong("anl_error_events_number", errors + 1).apply();
		}
	}
}
