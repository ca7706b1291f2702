package tasks;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

/**
 * Delayed main-screen task: mode 9 runs once the rewarded ad is ready and offers it.
 */
public final class RewardedOfferTask implements Runnable {
	public final MainFragmentActivity activity;
	public final int mode;

	public RewardedOfferTask(MainFragmentActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 9:
			// Only mode 9 acts. A task built with any other mode does nothing when run.
			activity.maybeShowRewardedAd();
			break;
		}
	}
}
