package com.google.android.gms.internal.ads;

/**
 * A loader that loads in sequence; a MediaPeriod is one.
 */
public interface SequenceableLoader {
}
