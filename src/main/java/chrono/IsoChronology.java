package chrono;

import java.util.TimeZone;

/**
 * The ISO calendar: getInstance() in the device's time zone, UTC in UTC.
 */
public final class IsoChronology {
	public static final Chronology UTC = new Chronology(TimeZone.getTimeZone("UTC"));

	public static Chronology getInstance() {
		// Each call makes a new instance in the zone that is current at that moment.
		return new Chronology(TimeZone.getDefault());
	}
}
