package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.talsarix.talsaRixLib.firebase.FirebaseWrapper;

import consent.ConsentManager;
import consent.ConsentUtils;

import prefs.PrefsHelper;

/**
 * The app's analytics facade (held in da0.q, not an SDK class): it turns the app's events into
 * analytics events with their parameters and hands them on to FirebaseWrapper. The time of the
 * last event is kept under "anl_last_event_time", events that could not be handed on are counted
 * under "anl_error_events_number".
 */
public final class x9 {
	private static x9 instance;

	public Context n;
	public FirebaseWrapper a;

	public static synchronized x9 e() {
		if (instance == null) {
			instance = new x9();
		}
		return instance;
	}

	// set up the analytics for the context n
	public final void d() {
		a = new FirebaseWrapper(n);
	}

	// the consent is decided: collection starts, personalised ads follow the stored status
	public final void b(String consent) {
		if (a != null) {
			a.setAnalyticsCollectionEnabled(true);
			a.allowPersonalizedAds(ConsentUtils.isPersonalized(ConsentManager.getInstance().getConsentState().status));
		}
		c("gdpr_consent", consent);
	}

	// an event with one value
	public final void c(String event, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("value", value);
		h(event, bundle);
	}

	// a share (or share-like) action: what was shared and how
	public final void f(String content, String method) {
		Bundle bundle = new Bundle();
		bundle.putString("content_type", content);
		bundle.putString("method", method);
		h("share", bundle);
	}

	// an event with one named parameter
	public final void g(String value, String event, String param) {
		Bundle bundle = new Bundle();
		bundle.putString(param, value);
		h(event, bundle);
	}

	public final void g(int value, String event, String param) {
		Bundle bundle = new Bundle();
		bundle.putLong(param, value);
		h(event, bundle);
	}

	public final void h(String event, Bundle bundle) {
		try {
			a.logEvent(event, bundle);
			PrefsHelper.preferences().edit().putLong("anl_last_event_time", System.currentTimeMillis()).apply();
		} catch (Exception e) {
			long errors = PrefsHelper.preferences().getLong("anl_error_events_number", 0L);
			PrefsHelper.preferences().edit().putLong("anl_error_events_number", errors + 1).apply();
		}
	}
}
