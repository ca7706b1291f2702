/*
 * qo0 subclass whose s applies an op0 to a Throwable through l and returns the resulting eq0, and
 * whose t passes that future to m.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class oo0 extends qo0 {
    public oo0(eq0 inputFuture, Class exceptionType, Object func) {
        super(inputFuture, exceptionType, func);
    }

    @Override
    public final Object s(Object function, Throwable input) throws RemoteException, a70, bg0, vi, xs, IOException, JSONException {
        op0 result = (op0) function;
        eq0 future = result.l(input);
        // A null future is refused with a NullPointerException that names the function.
        if (future != null) {
            return future;
        }
        throw new NullPointerException(sl0.C("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", result));
    }

    @Override
    public final void t(Object future) {
        m((eq0) future);
    }
}
