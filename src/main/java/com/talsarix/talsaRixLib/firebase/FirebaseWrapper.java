/*
 * Wraps a FirebaseAnalytics instance and sends each setting or event through its measurement
 * object a, queuing a new t0_2 or y0 task on it with b. The constructor does what
 * setAnalyticsCollectionEnabled(false) does, so collection starts off until that method is called
 * with true.
 */
package com.talsarix.talsaRixLib.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.y0;
import com.google.firebase.analytics.FirebaseAnalytics;

@Keep
public class FirebaseWrapper {
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseWrapper(Context context) {
        this.context = context;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        f1_2 measurement = this.mFirebaseAnalytics.a;
        Boolean enabled = false;
        // getClass() throws NullPointerException only if a is null, so the failure comes before
        // any task is queued.
        measurement.getClass();
        measurement.b(new t0_2(measurement, enabled, 0));
    }

    public void allowPersonalizedAds(boolean allow) {
        FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
        // The flag is sent as the string "true" or "false" under the fixed name
        // allow_personalized_ads.
        String value = allow ? "true" : "false";
        f1_2 measurement = firebaseAnalytics.a;
        measurement.getClass();
        measurement.b(new y0(measurement, null, "allow_personalized_ads", value, false, 2));
    }

    public void logEvent(String name, Bundle bundle) {
        f1_2 measurement = this.mFirebaseAnalytics.a;
        measurement.getClass();
        measurement.b(new y0(measurement, null, name, bundle, false, 1));
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        f1_2 measurement = this.mFirebaseAnalytics.a;
        Boolean valueOf = Boolean.valueOf(enabled);
        measurement.getClass();
        measurement.b(new t0_2(measurement, valueOf, 0));
    }
}
