/*
 * Checks under Robolectric that BitmapDrawableFunction, built from a Uri string, a scale, a width
 * and a height, turns a bitmap into a ScaledDrawable that carries those values.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDrawableFunctionTest {

    @Test
    public void applyWrapsTheBitmapWithItsUriScaleAndSize() {
        // A 4 by 3 bitmap, so the size passed in matches the bitmap's own size.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ScaledDrawable drawable = (ScaledDrawable) new BitmapDrawableFunction(
                "https://lender.example/logo.png", 1.5, 4, 3).apply(bitmap);
        // assertSame proves the very same bitmap is wrapped, not a copy.
        assertSame(bitmap, ((BitmapDrawable) drawable.drawable).getBitmap());
        assertEquals(Uri.parse("https://lender.example/logo.png"), drawable.uri);
        // A delta of 0 demands an exact match of 1.5.
        assertEquals(1.5, drawable.scale, 0);
        assertEquals(4, drawable.width);
        assertEquals(3, drawable.height);
    }
}
