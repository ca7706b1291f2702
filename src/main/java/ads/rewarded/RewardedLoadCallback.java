/*
 * Forwards Google Mobile Ads load results to the rewarded provider that owns an AdStepTask. On
 * success it stores the loaded ad; on failure it clears it.
 */
package ads.rewarded;

import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdLoadCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;
import app.ads.AdStepTask;

public final class RewardedLoadCallback extends AdLoadCallback {
    public final AdStepTask loadTask;

    public RewardedLoadCallback(AdStepTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The ad is stored on the owner before onRewardedAdLoaded runs, so the provider already
        // holds it when it is notified.
        AdStepTask task = this.loadTask;
        ((RewardedAdsProviderAdmob) task.owner).setAd((RewardedAd) obj);
        ((RewardedAdsProviderAdmob) task.owner).onRewardedAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdStepTask task = this.loadTask;
        RewardedAdsProviderAdmob admobProvider = (RewardedAdsProviderAdmob) task.owner;
        // The ad is cleared and the failure is recorded on the config before the error is passed
        // on.
        admobProvider.setAd(null);
        admobProvider.config.recordLoadFailure();
        admobProvider.onRewardedAdFailedToLoad(loadAdError);
    }
}
