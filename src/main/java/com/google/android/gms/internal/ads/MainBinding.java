package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * Holds the views of the main screen that MainActivity looks up.
 */
public final class MainBinding {

    public View adView;
    public View contentLayout;
    /**
     * Typed Object; callers cast it to MainContentBinding.
     */
    public Object contentBinding;
    public View wvLocalHtml;
}
