/*
 * Tests ClippingMediaPeriod wrapped around a child period that it clips at 5,000,000 microseconds.
 * The child answers with values the test sets in its fields and records what it is passed, so each
 * check can steer the child and inspect it. The checks cover end-of-source positions, the range
 * rule on seeks and discontinuities, seek tolerances clamped to the clip, reuse of stream
 * wrappers, and child events reported with the clipping period in place of the child.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClippingMediaPeriodTest {

    private static final long END_US = 5_000_000;
    /**
     * The value the child reports when it has no discontinuity; the period is expected to pass it
     * through unchanged.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /** A child period that answers with what the test sets and keeps what it is given. */
    private static final class ChildPeriod implements BaseMediaPeriod {
        /**
         * Returned by seekToUs, getBufferedPositionUs and getNextLoadPositionUs, so this one field
         * drives all three.
         */
        long positionUs;
        long discontinuityUs = TIME_UNSET;
        SampleStream stream;
        /**
         * Set by prepare, so a test can raise events through whatever callback the clipping period
         * passed down.
         */
        MediaPeriodCallback callback;
        /**
         * Stays null unless getAdjustedSeekPositionUs reaches the child, which shows whether the
         * period asked the child at all.
         */
        SeekParameters seekParameters;

        public void prepare(MediaPeriodCallback callback, long positionUs) {
            this.callback = callback;
        }

        public void maybeThrowPrepareError() {
        }

        public TrackGroupArray getTrackGroups() {
            return null;
        }

        public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                                 SampleStream[] streams, boolean[] forceReset, long positionUs) {
            // Puts the test's stream in the only slot so that the period has something to wrap.
            streams[0] = stream;
            return positionUs;
        }

        public void discardBuffer(long positionUs) {
        }

        public long readDiscontinuity() {
            return discontinuityUs;
        }

        public long seekToUs(long positionUs) {
            // Ignores the position asked for, so a test can make a seek land anywhere.
            return this.positionUs;
        }

        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            this.seekParameters = seekParameters;
            return positionUs;
        }

        public long getBufferedPositionUs() {
            return positionUs;
        }

        public long getNextLoadPositionUs() {
            return positionUs;
        }

        public boolean continueLoading(LoadingInfo loadingInfo) {
            return false;
        }

        public boolean isLoading() {
            return false;
        }

        public void reevaluateBuffer(long positionUs) {
        }
    }

    private final ChildPeriod child = new ChildPeriod();
    private final ClippingMediaPeriod period = new ClippingMediaPeriod(child, END_US);

    @Test
    public void positionsAtOrPastEndBecomeEndOfSource() {
        // One microsecond before the end passes through as it is.
        child.positionUs = END_US - 1;
        assertEquals(END_US - 1, period.getNextLoadPositionUs());
        assertEquals(END_US - 1, period.getBufferedPositionUs());
        child.positionUs = END_US;
        // At the end, both positions become Long.MIN_VALUE, the end-of-source mark.
        assertEquals(Long.MIN_VALUE, period.getNextLoadPositionUs());
        assertEquals(Long.MIN_VALUE, period.getBufferedPositionUs());
        // An end of Long.MIN_VALUE leaves positions unclipped, so the child's 5,000,000 comes back
        // unchanged.
        assertEquals(END_US, new ClippingMediaPeriod(child, Long.MIN_VALUE).getBufferedPositionUs());
    }

    @Test
    public void seekMovedByTheChildMustStayWithinTheClip() {
        child.positionUs = 2_000_000;
        // The child moved the seek from 1,000,000 to 2,000,000, and the period accepts that
        // because it is inside the clip.
        assertEquals(2_000_000, period.seekToUs(1_000_000));
        child.positionUs = END_US + 1;
        // Landing one microsecond past the end throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> period.seekToUs(1_000_000));
    }

    @Test
    public void firstDiscontinuityIsZeroThenTheChilds() {
        // The first read reports 0 without asking the child; later reads return the child's value,
        // including TIME_UNSET.
        assertEquals(0, period.readDiscontinuity());
        assertEquals(TIME_UNSET, period.readDiscontinuity());
        child.discontinuityUs = 3_000_000;
        assertEquals(3_000_000, period.readDiscontinuity());
        child.discontinuityUs = END_US + 1;
        // A discontinuity past the clip end is rejected in the same way as an out-of-range seek.
        assertThrows(IllegalArgumentException.class, period::readDiscontinuity);
    }

    @Test
    public void seekTolerancesAreClampedToTheClip() {
        // At position 0 the period answers 0 itself, so the child is never asked and its field
        // stays null.
        assertEquals(0, period.getAdjustedSeekPositionUs(0, new SeekParameters(1, 1)));
        assertNull(child.seekParameters);

        // At 2,000,000, a before-tolerance of 3,000,000 would reach below 0, so it becomes
        // 2,000,000; an after-tolerance of 4,000,000 would pass the end, so it becomes 5,000,000 -
        // 2,000,000 = 3,000,000.
        period.getAdjustedSeekPositionUs(2_000_000, new SeekParameters(3_000_000, 4_000_000));
        assertEquals(2_000_000, child.seekParameters.toleranceBeforeUs);
        assertEquals(3_000_000, child.seekParameters.toleranceAfterUs);

        // Tolerances already inside the clip are passed on as the same object, with no new
        // SeekParameters made.
        SeekParameters withinClip = new SeekParameters(1_000_000, 1_000_000);
        period.getAdjustedSeekPositionUs(2_000_000, withinClip);
        assertSame(withinClip, child.seekParameters);
    }

    @Test
    public void selectTracksWrapsTheChildsStreamsAndKeepsUnchangedWrappers() {
        SampleStream[] streams = new SampleStream[1];
        child.stream = new SampleStream() { };
        // Arrays of length one match the child's single stream slot.
        period.selectTracks(new TrackSelection[1], new boolean[1], streams, new boolean[1], 0);
        ClippingSampleStream wrapper = (ClippingSampleStream) streams[0];
        assertSame(child.stream, wrapper.stream);

        // A second call with the same child stream keeps the existing wrapper.
        period.selectTracks(new TrackSelection[1], new boolean[1], streams, new boolean[1], 0);
        assertSame(wrapper, streams[0]);

        // A new child stream gets a new wrapper around it.
        child.stream = new SampleStream() { };
        period.selectTracks(new TrackSelection[1], new boolean[1], streams, new boolean[1], 0);
        assertNotSame(wrapper, streams[0]);
        assertSame(child.stream, ((ClippingSampleStream) streams[0]).stream);
    }

    @Test
    public void childEventsReachTheCallbackWithTheClippingPeriod() {
        List<Object> periods = new ArrayList<>();
        period.prepare(new MediaPeriodCallback() {
            public void onPrepared(MediaPeriod mediaPeriod) {
                periods.add(mediaPeriod);
            }

            public void onContinueLoadingRequested(SequenceableLoader sequenceableLoader) {
                periods.add(sequenceableLoader);
            }
        }, 0);
        // Both kinds of event reach the test's callback with the clipping period as the argument,
        // not the child.
        child.callback.onPrepared(child);
        child.callback.onContinueLoadingRequested(child);
        assertEquals(List.of(period, period), periods);
    }
}
