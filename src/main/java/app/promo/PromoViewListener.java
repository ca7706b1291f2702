package app.promo;

/**
 * Listener of the promo view (listener.AdListenerImpl, which names the promo ad that owns it).
 */
public interface PromoViewListener {
}
