package texts;

import prefs.PrefsHelper;

/**
 * The share helper's view of the context holder: reads context (the static field of
 * {@link PrefsHelper}).
 */
public class TextSource extends PrefsHelper {
}
