// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of the Google Mobile Ads SDK
// (not served by any registry here): told once the SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus status);
}
