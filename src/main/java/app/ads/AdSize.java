/*
 * Fixed ad slot sizes in dp, width then height, converted to pixels when placed.
 */
package app.ads;

public enum AdSize
{
	Banner(320, 50),
	SmartBanner(320, 50),
	// 468x60
	FullBanner(468, 60),
	// 320x100
	LargeBanner(320, 100),
	Leaderboard(728, 90)
	;
	public final int width;
	public final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
