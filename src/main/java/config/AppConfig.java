package config;

import texts.TextSource;

/**
 * The share helper's holder under another name; context is the static field of prefs.PrefsHelper.
 */
public class AppConfig extends TextSource {
}
