// Stands in for the ads SDK's wrapper that carries full-screen events to the app's callback.
package remote;

import com.google.ads.mediation.AdCallbackAdapter;

public final class FullScreenCallbackWrapper {

    public final AdCallbackAdapter callback;

    public FullScreenCallbackWrapper(AdCallbackAdapter callback) {
        this.callback = callback;
    }

    public void onAdDismissedFullScreenContent() {
        callback.onAdDismissedFullScreenContent();
    }
}
