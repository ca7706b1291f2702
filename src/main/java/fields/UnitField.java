package fields;

/**
 * A unit of time that fields count in (the CompatUtils unit accessors).
 */
public interface UnitField {
}
