package com.google.android.gms.internal.ads;

/**
 * Hears when a media period is prepared and when it asks to load more.
 */
public interface MediaPeriodCallback {

    void onPrepared(MediaPeriod mediaPeriod);

    /**
     * A clipping period passes itself here, not its child.
     */
    void onContinueLoadingRequested(SequenceableLoader sequenceableLoader);
}
