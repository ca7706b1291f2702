/*
 * Timer task that asks a rewarded ad provider to load a new ad when the timer fires. Its run
 * method executes on the thread of the Timer that schedules it.
 */
package ads.rewarded;

import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;

import java.util.TimerTask;

public final class RetryLoadTask extends TimerTask {
    public final RewardedAdsProviderAdmob admobProvider;
    public final int mode;

    public RetryLoadTask(RewardedAdsProviderAdmob admobProvider, int mode) {
        super();
        this.mode = mode;
        this.admobProvider = admobProvider;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RewardedAdsProviderAdmob provider = this.admobProvider;
        // Both branches make the same call, so the value of mode does not change what run does.
        switch (i) {
            case 0:
                provider.loadRewardedAd();
                return;
            default:
                provider.loadRewardedAd();
                return;
        }
    }
}
