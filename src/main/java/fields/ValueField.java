package fields;

/**
 * A field of a date (the CompatUtils field accessors); getFieldType() names it.
 */
public interface ValueField {
	/**
	 * This is the name that identifies the field, not one of its values.
	 */
	String getFieldType();
}
