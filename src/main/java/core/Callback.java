package core;

/**
 * Callback type of app.ui.ads.CompatUtils (it declares its callbacks itself).
 */
public interface Callback {
}
