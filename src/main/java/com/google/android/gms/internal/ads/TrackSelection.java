package com.google.android.gms.internal.ads;

/**
 * The tracks chosen from one track group.
 */
public interface TrackSelection {
}
