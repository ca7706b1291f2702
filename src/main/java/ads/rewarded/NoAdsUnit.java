/*
 * Ad unit of type 4 tied to the "NoAds_10M" placement. Its provider name gets that suffix, and its
 * unit id comes from AdUtils.adUnitIdFor(1).
 */
package ads.rewarded;

import app.tasks.AdUtils;

import adunits.AdUnit;

public final class NoAdsUnit extends AdUnit {
    public NoAdsUnit(String providerName, String adUnitId) {
        super(providerName, adUnitId);
    }

    @Override
    public final int getType() {
        // Matches the type 4 that AdStateManager passes to its host callbacks.
        return 4;
    }

    @Override
    public final String getProviderName() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.providerName);
        sb.append("-");
        String str = "NoAds_10M";
        // The switch value is fixed at 1, so str keeps "NoAds_10M". A unit built with provider
        // name P therefore reports "P-NoAds_10M", which is the key AdStateManager stores its state
        // under.
        switch (1) {
            case 1:
                break;
            case 2:
                str = "BoosterAP";
                break;
            case 3:
                str = "BoosterMF";
                break;
            case 4:
                str = "BoosterHF";
                break;
            case 5:
                str = "FreeCoins_1";
                break;
            case 6:
                str = "FreeCoins_2";
                break;
            case 7:
                str = "FreeCoins_3";
                break;
            case 8:
                str = "Collect_1";
                break;
            default:
                str = "null";
                break;
        }
        sb.append(str);
        return sb.toString();
    }

    @Override
    public final String getAdUnitId() {
        return AdUtils.adUnitIdFor(1);
    }
}
