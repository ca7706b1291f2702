package app.ads;

/**
 * Mode 26: the banner manager shows the banner that has just loaded, on the UI thread.
 */
public final class ShowBannerTask implements Runnable {
	public final Object owner;
	public final Object banner;
	public final int mode;
	public final boolean flag;

	public ShowBannerTask(Object owner, Object banner, int mode, boolean flag) {
		this.owner = owner;
		this.banner = banner;
		this.mode = mode;
		this.flag = flag;
	}

	@Override
	public final void run() {
		// Other modes do nothing, and flag is not read here.
		if (mode == 26) {
			((AdManager) owner).showAd((BannerAd) banner);
		}
	}
}
