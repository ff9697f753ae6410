package callback;

import holder.InterstitialAdHolder;

import interstitial.InterstitialAd;

/**
 * Keeps each loaded interstitial in InterstitialAdHolder.
 */
public final class InterstitialLoadCallback {

    public final void onAdLoaded(InterstitialAd ad) {
        // Overwrites any earlier ad, so the holder keeps only the latest.
        InterstitialAdHolder.ad = ad;
    }
}
