/*
 * Shared logger that writes under the FirebaseCrashlytics tag and drops any message whose level
 * isn't enabled.
 */
package app.crash;

import android.util.Log;

public final class CrashLogger {
  public static final CrashLogger instance = new CrashLogger();

  public boolean isLoggable(int level) {
    // INFO and higher always pass; DEBUG and VERBOSE pass only when Log.isLoggable reports the tag
    // enabled at that level.
    return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
  }

  public void debug(String message) {
    if (isLoggable(Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }
  }

  public void verbose(String message) {
    if (isLoggable(Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
  }

  public void warn(String message, Exception exception) {
    if (isLoggable(Log.WARN)) {
      Log.w("FirebaseCrashlytics", message, exception);
    }
  }
}
