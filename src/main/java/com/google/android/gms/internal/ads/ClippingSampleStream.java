package com.google.android.gms.internal.ads;

/**
 * Wraps a child period's sample stream for a ClippingMediaPeriod.
 */
public final class ClippingSampleStream implements SampleStream {

    public final SampleStream stream;
    public boolean sentEos;

    /**
     * The period argument is not stored; only the child stream is kept.
     */
    public ClippingSampleStream(ClippingMediaPeriod period, SampleStream stream) {
        this.stream = stream;
    }
}
