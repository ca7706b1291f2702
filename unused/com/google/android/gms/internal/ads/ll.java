/*
 * Abstract i9 subclass implementing ml, built with a null argument.
 */
package com.google.android.gms.internal.ads;

public abstract class ll extends i9 implements ml {
    public static final int m;

    static {
        m = 0;
    }

    protected ll() {
        super(null);
    }
}
