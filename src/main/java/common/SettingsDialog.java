package common;

import app.ui.ads.InfoFragment;

/**
 * The settings dialog of the main menu: the info dialog of the AppInfo it is given.
 */
public class SettingsDialog extends InfoFragment {
}
