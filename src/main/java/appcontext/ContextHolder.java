package appcontext;

import config.AppConfig;

/**
 * The holder App gives the share helper; it is an AppConfig and a TextSource, and its context is
 * the static field of prefs.PrefsHelper.
 */
public final class ContextHolder extends AppConfig {
}
