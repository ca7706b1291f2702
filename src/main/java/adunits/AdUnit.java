package adunits;

/**
 * An ad unit: the provider (network) that serves it, its unit id, its kind (0 interstitial,
 * 1 app open, 4 the rewarded "NoAds_10M") and the placement it is shown at ("default").
 * refresh() notes the time of the unit's last event, recordLoadFailure() counts failed loads.
 */
public class AdUnit {
	public final String providerName;
	public final String adUnitId;
	/**
	 * Left 0 by the two-argument constructor.
	 */
	public int type;
	public String location = "default";
	public long lastEventTime;
	public int loadFailures;

	public AdUnit(String providerName, String adUnitId) {
		this.providerName = providerName;
		this.adUnitId = adUnitId;
	}

	public AdUnit(int type, String providerName, String adUnitId) {
		this(providerName, adUnitId);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getProviderName() {
		return providerName;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public String getLocation() {
		return location;
	}

	public void refresh() {
		// Wall-clock ms, so it moves if the device clock is changed.
		lastEventTime = System.currentTimeMillis();
	}

	public void recordLoadFailure() {
		// Never reset here; it counts every failure since the unit was created.
		loadFailures++;
	}
}
