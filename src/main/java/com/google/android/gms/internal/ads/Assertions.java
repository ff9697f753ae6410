/*
 * Throws an IllegalArgumentException, with no message, when the given condition is false.
 */
package com.google.android.gms.internal.ads;

/**
 * Argument checks.
 */
public final class Assertions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
