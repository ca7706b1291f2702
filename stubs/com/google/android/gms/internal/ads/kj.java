// Stand-in for the Google Mobile Ads SDK's mediation adapter source (not served by any registry here): the stand-in
// has no mediation adapters.
package com.google.android.gms.internal.ads;

public final class kj {
}
