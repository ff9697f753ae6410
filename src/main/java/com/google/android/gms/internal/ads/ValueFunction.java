package com.google.android.gms.internal.ads;

/**
 * Turns one value into another.
 */
public interface ValueFunction {

    /**
     * Untyped; BitmapDrawableFunction takes a Bitmap and returns a ScaledDrawable.
     */
    Object apply(Object input);
}
