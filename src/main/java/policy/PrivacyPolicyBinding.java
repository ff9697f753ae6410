package policy;

import android.view.View;

/**
 * Holds the web view of the privacy policy screen.
 */
public final class PrivacyPolicyBinding {

    /**
     * A WebView, though typed View; callers cast it before loading.
     */
    public View wvLocalHtml;
}
