/*
 * Wraps another media period and clips its output at endUs, where Long.MIN_VALUE as endUs means no
 * end. Most calls are forwarded to the wrapped period. Positions it returns from seeks, track
 * selection and discontinuities are checked to be non-negative and not past endUs. Load and
 * buffered positions at or past the end are reported as Long.MIN_VALUE. prepare registers this
 * object as the wrapped period's callback, so onPrepared and onContinueLoadingRequested come back
 * here and are passed on to the stored callback with this wrapper as the period. selectTracks
 * swaps each caller-facing ClippingSampleStream for the child stream it wraps and rewraps the
 * results.
 */
package com.google.android.gms.internal.ads;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {

    /**
     * The wrapped media period.
     */
    public final MediaPeriod mediaPeriod;

    /**
     * Set by prepare. It must be set before the wrapped period calls back, or onPrepared and
     * onContinueLoadingRequested throw NullPointerException.
     */
    public MediaPeriodCallback callback;
    /**
     * One wrapper per stream slot from the last selectTracks. Slots may be null, and the array is
     * empty until the first selection.
     */
    public ClippingSampleStream[] clippingStreams;

    /**
     * Any value other than -9223372036854775807L means a discontinuity is still to be reported. It
     * starts at 0, so the first readDiscontinuity reports 0 unless the wrapped period has one of
     * its own.
     */
    public long pendingInitialDiscontinuityUs;
    public long endUs;

    /**
     * Creates a clipping media period.
     */
    public ClippingMediaPeriod(BaseMediaPeriod mediaPeriod, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.clippingStreams = new ClippingSampleStream[0];
        this.pendingInitialDiscontinuityUs = 0L;
        this.endUs = endUs;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final long seekToUs(long positionUs) {
        // A seek clears any pending initial discontinuity and resets sentEos on each wrapper, so
        // end of stream can be signalled again after the new position.
        pendingInitialDiscontinuityUs = -9223372036854775807L;
        for (ClippingSampleStream clippingSampleStream : clippingStreams) {
            if (clippingSampleStream != null) {
                clippingSampleStream.sentEos = false;
            }
        }
        long seekPositionUs = this.mediaPeriod.seekToUs(positionUs);
        boolean inRange = true;
        // A child position that differs from the request is allowed only if it is at least 0 and,
        // when an end is set, not past it. For example, with endUs 5,000,000 and a request of
        // 1,000,000, a child result of 6,000,000 fails the check.
        if (seekPositionUs != positionUs) {
            if (seekPositionUs >= 0) {
                long endUs = this.endUs;
                if (endUs != Long.MIN_VALUE && seekPositionUs > endUs) {
                    inRange = false;
                }
            } else {
                inRange = false;
            }
        }
        Assertions.checkArgument(inRange);
        return seekPositionUs;
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                                   SampleStream[] streams, boolean[] forceReset, long positionUs) {
        // Each entry of streams must be a ClippingSampleStream or null, or the cast below throws.
        // The child array holds the streams those wrappers wrap.
        this.clippingStreams = new ClippingSampleStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];

        for (int i = 0; i < streams.length; i++) {
            this.clippingStreams[i] = (ClippingSampleStream) streams[i];
            childStreams[i] = (this.clippingStreams[i] == null) ? null
                    : this.clippingStreams[i].stream;
        }

        long selectPositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags,
                childStreams, forceReset, positionUs);

        // After selection, a pending initial discontinuity is dropped whatever the outcome.
        long expectedPositionUs = isPendingInitialDiscontinuity() && positionUs == 0 ? 0 : positionUs;
        this.pendingInitialDiscontinuityUs = -9223372036854775807L;

        boolean inRange = true;
        if (selectPositionUs != expectedPositionUs) {
            if (selectPositionUs >= 0) {
                long endUs = this.endUs;
                if (endUs != Long.MIN_VALUE && selectPositionUs > endUs) {
                    inRange = false;
                }
            } else {
                inRange = false;
            }
        }
        Assertions.checkArgument(inRange);
        // Rewraps in place, since streams is also the output. A null child clears the slot. A new
        // or replaced child gets a fresh wrapper. An unchanged child keeps its existing wrapper.
        for (int i = 0; i < streams.length; i++) {
            if (childStreams[i] == null) {
                this.clippingStreams[i] = null;
            } else if (this.clippingStreams[i] == null
                    || this.clippingStreams[i].stream != childStreams[i]) {
                this.clippingStreams[i] = new ClippingSampleStream(this, childStreams[i]);
            }
            streams[i] = this.clippingStreams[i];
        }
        return selectPositionUs;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final long getNextLoadPositionUs() {
        // With endUs 10,000,000, a child next-load position of 10,000,000 or more gives
        // Long.MIN_VALUE. A child position of 9,999,999 is returned unchanged.
        long nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs();
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long endUs = this.endUs;
        return (endUs == Long.MIN_VALUE || nextLoadPositionUs < endUs) ? nextLoadPositionUs : Long.MIN_VALUE;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        // Passes this wrapper as the child's callback, so child events are routed through
        // onPrepared and onContinueLoadingRequested here.
        mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader sequenceableLoader) {
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long endUs = this.endUs;
        return (endUs == Long.MIN_VALUE || bufferedPositionUs < endUs) ? bufferedPositionUs : Long.MIN_VALUE;
    }

    @Override
    public final long readDiscontinuity() {
        // The pending value is cleared before the recursive call, so the recursion reads the child
        // once. The child's discontinuity wins if it has one; otherwise the stored initial value
        // is returned.
        if (isPendingInitialDiscontinuity()) {
            long initialDiscontinuityUs = this.pendingInitialDiscontinuityUs;
            this.pendingInitialDiscontinuityUs = -9223372036854775807L;
            long discontinuityUs = readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : initialDiscontinuityUs;
        }
        long childDiscontinuityUs = this.mediaPeriod.readDiscontinuity();
        if (childDiscontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        boolean inRange = true;
        // A child discontinuity must be at least 0 and, when an end is set, not past it, or
        // checkArgument throws.
        Assertions.checkArgument(childDiscontinuityUs >= 0);
        long endUs = this.endUs;
        if (endUs != Long.MIN_VALUE && childDiscontinuityUs > endUs) {
            inRange = false;
        }
        Assertions.checkArgument(inRange);
        return childDiscontinuityUs;
    }

    @Override
    public final void maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs,
                                                SeekParameters seekParameters) {
        // A seek to 0 returns 0 without asking the wrapped period.
        if (positionUs == 0) {
            return 0;
        }
        SeekParameters clippedSeekParameters;
        // The tolerances are clamped so the adjusted position stays between 0 and the end. For
        // example, at position 2,000,000 with endUs 3,000,000, a before tolerance of 5,000,000
        // becomes 2,000,000 and an after tolerance of 4,000,000 becomes 1,000,000.
        long toleranceBeforeUs = Math.max(0L, Math.min(seekParameters.toleranceBeforeUs, positionUs));
        long endUs = this.endUs;

        long maxToleranceAfterUs = endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs;

        long toleranceAfterUs = Math.max(0L, Math.min(seekParameters.toleranceAfterUs, maxToleranceAfterUs));

        // The caller's parameters object is reused when clamping changed neither tolerance.
        if (toleranceBeforeUs == seekParameters.toleranceBeforeUs
                && toleranceAfterUs == seekParameters.toleranceAfterUs) {
            clippedSeekParameters = seekParameters;
        } else {
            clippedSeekParameters = new SeekParameters(toleranceBeforeUs, toleranceAfterUs);
        }

        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, clippedSeekParameters);
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        return mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final void onPrepared(MediaPeriod preparedPeriod) {
        callback.onPrepared(this);
    }

    public final boolean isPendingInitialDiscontinuity() {
        // Compares against the marker set after seeks, track selection and reads.
        return this.pendingInitialDiscontinuityUs != -9223372036854775807L;
    }

    @Override
    public final boolean isLoading() {
        return mediaPeriod.isLoading();
    }
}
