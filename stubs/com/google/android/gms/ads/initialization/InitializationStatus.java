// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google Mobile Ads SDK (not served
// by any registry here): the stand-in starts no mediation adapters, so it reports only that the SDK is ready.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
