// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served by any registry here):
// width and height in dp; fullWidth marks a size that spans the screen.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize INVALID = new AdSize(0, 0);
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LARGE_BANNER = new AdSize(320, 100);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);

	public final int width;
	public final int height;
	public boolean fullWidth;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
