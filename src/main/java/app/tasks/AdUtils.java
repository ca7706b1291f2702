package app.tasks;

/**
 * The rewarded placements by number (1 "NoAds_10M" ... 8 "Collect_1", the names NoAdsUnit
 * lists) and the ad unit id of each.
 */
public final class AdUtils {
	/**
	 * Index 0 stays null so each name's index is its placement number.
	 */
	public static final String[] PLACEMENTS = {null, "NoAds_10M", "BoosterAP", "BoosterMF", "BoosterHF",
			"FreeCoins_1", "FreeCoins_2", "FreeCoins_3", "Collect_1"};

	// the placement's number, 0 for an unknown name
	public static int placementType(String placement) {
		// Index 0 is skipped; a null or unknown name matches nothing and gives 0.
		for (int i = 1; i < PLACEMENTS.length; i++) {
			if (PLACEMENTS[i].equals(placement)) {
				return i;
			}
		}
		return 0;
	}

	// only "NoAds_10M" (1) has a unit; it is the Mobile Ads SDK's public test unit for rewarded ads
	public static String adUnitIdFor(int placementType) {
		switch (placementType) {
		case 1:
			return "ca-app-pub-3940256099942544/5224354917";
		default:
			return null;
		}
	}
}
