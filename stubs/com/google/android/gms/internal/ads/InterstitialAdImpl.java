// Stands in for the ads SDK's loaded interstitial: show ends at once, as if the user closed the ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.InterstitialAd;

import remote.FullScreenCallbackWrapper;
import remote.IRemoteAd;

public final class InterstitialAdImpl extends InterstitialAd {

    public FullScreenCallbackWrapper fullScreenCallback;

    public final IRemoteAd remoteAd = callback -> fullScreenCallback = callback;

    @Override
    public void show(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }
}
