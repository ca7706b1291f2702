package fields;

/**
 * The context (time zone) a set of fields is read in (CompatUtils.withContext / context()).
 */
public interface FieldContext {
}
