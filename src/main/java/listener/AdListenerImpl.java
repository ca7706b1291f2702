package listener;

import app.ads.PromoAd;
import app.promo.PromoViewListener;

/**
 * The promo view's listener: ad is the PromoAd whose activity opens the store link on a tap.
 */
public final class AdListenerImpl implements PromoViewListener {
	public final PromoAd ad;

	public AdListenerImpl(PromoAd ad) {
		// ad is fixed for the whole life of this listener.
		this.ad = ad;
	}
}
