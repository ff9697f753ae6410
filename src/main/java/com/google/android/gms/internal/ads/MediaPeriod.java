/*
 * Declares what a caller does with a period of media: prepare it with a callback, select tracks to
 * fill sample streams, then load, buffer, seek and read discontinuities, with positions in
 * microseconds.
 */
package com.google.android.gms.internal.ads;

/**
 * A period of media: it prepares, selects tracks, loads and seeks.
 */
public interface MediaPeriod extends SequenceableLoader {

    void prepare(MediaPeriodCallback callback, long positionUs);

    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    /**
     * The test's child period treats the streams array as filled in place, one slot for each
     * selection, and returns the position.
     */
    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                      SampleStream[] streams, boolean[] forceReset, long positionUs);

    void discardBuffer(long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
