package chrono;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A calendar in one time zone; dateField gives the day of the month of a time in ms.
 */
public class Chronology {
	public final DayField dateField;

	public Chronology(TimeZone zone) {
		dateField = new DayField(zone);
	}

	public static final class DayField {
		public final TimeZone zone;

		public DayField(TimeZone zone) {
			this.zone = zone;
		}

		public final int get(long millis) {
			// Each call builds a new Calendar, so calls share no calendar state.
			Calendar calendar = Calendar.getInstance(zone);
			calendar.setTimeInMillis(millis);
			// E.g. a time just after midnight UTC on the 2nd is still the 1st in a zone west of
			// UTC.
			return calendar.get(Calendar.DAY_OF_MONTH);
		}
	}
}
