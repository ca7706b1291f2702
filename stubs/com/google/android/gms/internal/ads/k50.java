// Stand-in for the Google Mobile Ads SDK's ad-event type (not served by any registry here).
package com.google.android.gms.internal.ads;

public enum k50 {
}
