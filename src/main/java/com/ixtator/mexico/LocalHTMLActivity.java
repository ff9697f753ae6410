/*
 * Shows a bundled HTML page in a full-screen web view. onCreate inflates the layout, binds the
 * single web view into a PrivacyPolicyBinding, sets the layout as content, and then loads the page
 * from the app's assets folder through the bound web view.
 */
package com.ixtator.mexico;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import policy.PrivacyPolicyBinding;

public final class LocalHTMLActivity extends AppCompatActivity {

    public PrivacyPolicyBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout's web view by hand and fails if it is missing.
        View root = getLayoutInflater().inflate(R.layout.privacy_policy, null, false);
        WebView webView = ViewBindings.findChildViewById(root, R.id.wv_local_html);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.wv_local_html)));
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) root;
        PrivacyPolicyBinding policyBinding = new PrivacyPolicyBinding();
        policyBinding.wvLocalHtml = webView;
        binding = policyBinding;
        setContentView(layout);

        ((WebView) binding.wvLocalHtml).loadUrl("file:///android_asset/privacy_policy.html");
    }
}
