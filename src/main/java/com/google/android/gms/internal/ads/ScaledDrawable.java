package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A drawable with the Uri it came from, its scale and its size.
 */
public final class ScaledDrawable {

    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    /**
     * Values are kept as given, with no checks. The bitmap test passes scale 1.5 with size 4x3.
     */
    public ScaledDrawable(Drawable drawable, Uri uri, double scale, int width, int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
