// Stand-in for the Google Mobile Ads SDK's ad-format type of an ad event (not served by any registry here).
package com.google.android.gms.internal.ads;

public enum d50 {
}
