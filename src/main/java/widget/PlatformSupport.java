/*
 * Records once, at class load, whether the device runs API 27 or newer.
 */
package widget;

import android.os.Build;

/**
 * Global constants.
 */
public interface PlatformSupport {
  boolean IS_API_27_OR_NEWER = Build.VERSION.SDK_INT >= 27;
}
