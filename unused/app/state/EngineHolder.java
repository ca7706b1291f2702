/*
 * Holds one shared ExecutorHost in the static INSTANCE, created when the class loads and given the
 * main looper.
 */
package app.state;

import android.os.Looper;

import executor.ExecutorHost;

public final class EngineHolder {
    public final ExecutorHost engine;
    public EngineHolder(ExecutorHost engine, Looper uiLooper) {
        this.engine = engine;
    }
    public static final EngineHolder INSTANCE = new EngineHolder(
            new ExecutorHost(),
            Looper.getMainLooper()
    );
}
