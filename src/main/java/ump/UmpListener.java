package ump;

import app.AnalyticsLogger;

import consent.ConsentManager;

import gdpr.ConsentStates;

import privacy.ConsentState;

/**
 * The app's consent listener: an answer of the consent dialog reaches the analytics, as a decided
 * status does at the start (App.initialize).
 */
public final class UmpListener implements ConsentManager.Listener {
	@Override
	public final void onConsentChanged(ConsentState state) {
		// Only the status is passed on, as ConsentStates describes it; the rest of the state is
		// not forwarded.
		AnalyticsLogger.getInstance().onConsentDecided(ConsentStates.describe(state.status));
	}
}
