/*
 * Session front that forwards logger and session queries to another NativeSessionManager held in
 * delegate. While no delegate is set, it answers with NOOP_LOGGER or false. Open-session requests
 * are handed to the DeferredRegistry through whenAvailable.
 */
package app.crash;

import android.util.Log;

import app.tasks.AdUtils;

import deferred.CallbackAdapter;

import deferred.DeferredRegistry;

import request.OpenSessionRequest;

import settings.SessionSettings;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager {
  /**
   * Returned by getLogger while no delegate is set. It is a separate CrashLogger from
   * CrashLogger.instance but logs in the same way.
   */
  public static final CrashLogger NOOP_LOGGER = new CrashLogger();

  public final DeferredRegistry deferred;

  public final AtomicReference<NativeSessionManager> delegate = new AtomicReference<>(null);

  public NativeSessionManager(DeferredRegistry deferred) {
    this.deferred = deferred;
    this.deferred.whenAvailable(new CallbackAdapter(this, 5));
  }

  public CrashLogger getLogger(String sessionId) {
    // The delegate is read once into a local, so the null check and the call use the same value
    // even if another thread swaps it.
    final NativeSessionManager nativeSessionManager = delegate.get();
    return (nativeSessionManager == null) ? NOOP_LOGGER : nativeSessionManager.getLogger(sessionId);
  }

  public boolean hasSession() {
    final NativeSessionManager nativeSessionManager = delegate.get();
    return nativeSessionManager != null && nativeSessionManager.hasSession();
  }

  public boolean hasSessionFor(String sessionId) {
    final NativeSessionManager nativeSessionManager = delegate.get();
    return nativeSessionManager != null && nativeSessionManager.hasSessionFor(sessionId);
  }

  public void openSession(
      String sessionId, long startTimestamp, SessionSettings sessionSettings) {
    // The message is logged only when the tag is enabled for VERBOSE. The session is not opened
    // here; it is wrapped in an OpenSessionRequest and passed to the registry.
    String message = AdUtils.concat("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    final OpenSessionRequest openSessionRequest =
        new OpenSessionRequest(sessionId, startTimestamp, sessionSettings);
    deferred.whenAvailable(openSessionRequest);
  }
}
