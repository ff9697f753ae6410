package com.google.android.gms.internal.ads;

/**
 * A media period as its source makes it, before any clipping.
 */
public interface BaseMediaPeriod extends MediaPeriod {
}
