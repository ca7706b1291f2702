/*
 * Callback contract through which a caller fills a supplied Bundle.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleCallback {
    void Fill(Bundle bundle);
}
