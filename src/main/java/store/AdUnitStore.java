package store;

import adunits.AdUnit;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The configured banner ad units (App.providerConfig.adUnits); the banner manager takes the
 * "admob" ones.
 */
public final class AdUnitStore {
	public final ArrayList<AdUnit> adUnits;

	public AdUnitStore(AdUnit... units) {
		// The units are copied into a growable list, so later changes leave the passed array
		// untouched.
		adUnits = new ArrayList<>(Arrays.asList(units));
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public final ArrayList<AdUnit> getAdUnits() {
		return adUnits;
	}
}
