// Stands in for the ads SDK's interstitial: every load gives a new ad at once.
package interstitial;

import android.app.Activity;
import android.content.Context;

import callback.InterstitialLoadCallback;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

import request.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAdImpl());
    }

    public abstract void show(Activity activity);
}
