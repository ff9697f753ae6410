package com.google.ads.mediation;

import androidx.lifecycle.AdFlowCallback;

/**
 * Hands the interstitial's close to the ad tab's flow.
 */
public final class AdCallbackAdapter {

    public final AdFlowCallback adFlowCallback;

    public AdCallbackAdapter(AdFlowCallback adFlowCallback) {
        this.adFlowCallback = adFlowCallback;
    }

    /**
     * Only dismissal is passed on; the ad tab is selected after the ad closes.
     */
    public final void onAdDismissedFullScreenContent() {
        adFlowCallback.onComplete();
    }
}
