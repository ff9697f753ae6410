package com.google.android.gms.internal.ads;

/**
 * A stream of samples of one selected track.
 */
public interface SampleStream {
}
