/*
 * Wraps a loaded bitmap as a drawable sized for an ad image. The constructor stores the source
 * URL, scale and target size, and apply later casts its input to a Bitmap and returns a
 * ScaledDrawable built from those stored values.
 */
package com.google.android.gms.internal.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapDrawableFunction implements ValueFunction {

    public final String imageUrl;
    public final double scale;
    public final int height;
    public final int width;

    public BitmapDrawableFunction(String url, double scale, int width, int height) {
        imageUrl = url;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object result) {
        // The input must be a Bitmap or the cast throws ClassCastException. The URL string is
        // parsed only here, at apply time, not in the constructor.
        return new ScaledDrawable(new BitmapDrawable(Resources.getSystem(), (Bitmap) result),
                Uri.parse(imageUrl), scale, width, height);
    }
}
