/*
 * y11 subclass that only passes its Set to the superclass.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class o00 extends y11 {
    public o00(Set set) {
        super(set);
    }
}
