package web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtator.mexico.MainActivity;

/**
 * Sends mail, phone and WhatsApp links out of the web view; every other link loads in it.
 */
public final class AppWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the link was handled outside; false lets the WebView load it. Checks
        // short-circuit, so only the first match acts.
        return activity.openIntentIfMatches("mailto:", Intent.ACTION_SENDTO, url)
                || activity.openIntentIfMatches("tel:", Intent.ACTION_DIAL, url)
                || activity.launchAppIfInstalled(url, "wa.me", "com.whatsapp");
    }
}
