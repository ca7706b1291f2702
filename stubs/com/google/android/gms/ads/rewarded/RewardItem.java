// Stand-in for com.google.android.gms.ads.rewarded.RewardItem of the Google Mobile Ads SDK (not served by any registry
// here); the stand-in's reward is com.google.android.gms.internal.ads.hb0.
package com.google.android.gms.ads.rewarded;

public abstract class RewardItem {
}
