// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served by any registry here):
// one instance per process whose measurement client (field a) keeps and logs what the app reports.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.f1_2;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	public final f1_2 a = new f1_2();

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}
}
