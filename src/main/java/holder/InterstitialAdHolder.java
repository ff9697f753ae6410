package holder;

import interstitial.InterstitialAd;

/**
 * Keeps the last loaded interstitial until the ad tab shows it.
 */
public final class InterstitialAdHolder {

    /**
     * Static and shared; null means no ad is loaded. Tests set it to null.
     */
    public static InterstitialAd ad;
}
