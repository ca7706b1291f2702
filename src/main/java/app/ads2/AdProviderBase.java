/*
 * Marker type for ad providers that also receive readiness callbacks.
 */
package app.ads2;

public interface AdProviderBase extends AdStatusListener {
}
