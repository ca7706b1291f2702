package ads;

import android.view.ViewGroup;

/**
 * The activity that hosts the bottom ad: the container the banner and the promo go into.
 */
public interface AdHost {
	ViewGroup getAdContainer();
}
