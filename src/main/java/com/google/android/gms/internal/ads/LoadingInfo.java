package com.google.android.gms.internal.ads;

/**
 * What a media period is told when asked to continue loading.
 */
public final class LoadingInfo {
}
