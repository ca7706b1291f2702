package fields;

/**
 * Thrown when a field value is outside the field's range.
 */
public final class ValueOutOfRangeException extends IllegalArgumentException {
	public ValueOutOfRangeException(String fieldType, int value, int min, int max) {
		// E.g. value 13 with range 1 to 12 gives "Value 13 for month must be in the range [1,12]".
		super("Value " + value + " for " + fieldType + " must be in the range [" + min + "," + max + "]");
	}
}
