package com.google.android.gms.internal.ads;

/**
 * How far before and after the asked position a seek may land.
 */
public final class SeekParameters {

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    /**
     * Tolerances are in microseconds; ClippingMediaPeriod clamps them to the clip before passing
     * them on.
     */
    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
