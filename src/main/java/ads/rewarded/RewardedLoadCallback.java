package ads.rewarded;

import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import h2.i_2;

import adload.AdLoadCallback;

import x2.c_2;

public final class RewardedLoadCallback extends AdLoadCallback {
    public final androidx.activity.b_2 holder;

    public RewardedLoadCallback(androidx.activity.b_2 holder) {
        this.holder = holder;
    }

    /**
     * The ad is stored before the loaded handler runs, so that handler can already use it.
     */
    @Override
    public final void onLoadSucceeded(Object obj) {
        androidx.activity.b_2 owner = this.holder;
        ((RewardedAdsProviderAdmob) owner.n).setAd((c_2) obj);
        ((RewardedAdsProviderAdmob) owner.n).onRewardedAdLoaded();
    }

    @Override
    public final void onLoadFailed(i_2 loadAdError) {
        // Clears the ad and records the failure in the config before the failure handler runs.
        androidx.activity.b_2 owner = this.holder;
        RewardedAdsProviderAdmob admobProvider = (RewardedAdsProviderAdmob) owner.n;
        admobProvider.setAd(null);
        String notes = RewardedAdsProviderAdmob.TAG;
        admobProvider.config.recordLoadFailure();
        admobProvider.onRewardedAdFailedToLoad(loadAdError);
    }
}
