/*
 * Builds prefix, number and suffix into one string; a null part reads "null".
 */
package strings;

public final class StringUtil {
	// prefix + i + suffix
	public static String wrap(int i, String prefix, String suffix) {
		return prefix + i + suffix;
	}
}
