package com.google.android.gms.internal.ads;

/**
 * The track groups that a media period exposes.
 */
public final class TrackGroupArray {
}
