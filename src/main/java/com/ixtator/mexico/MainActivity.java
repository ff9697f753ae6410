/*
 * Runs a web view app behind a four-tab bottom bar, with a banner ad and an interstitial ad.
 * onCreate binds every view by hand, configures the web view and loads the home page. It then
 * routes the four tab containers to onClick and starts banner and interstitial loads, and onResume
 * requests another interstitial. onClick changes the web view page and calls selectTab, which
 * relies on lastSelectedTextView and lastSelectedImageView tracking the tab shown as selected.
 * openIntentIfMatches and launchAppIfInstalled hand URLs to other apps, and onActivityResult hands
 * a picked file to the stored filePathCallback and then clears it.
 */
package com.ixtator.mexico;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AdFlowCallback;
import androidx.viewbinding.ViewBindings;

import builder.AdRequestBuilder;

import callback.InterstitialLoadCallback;

import com.google.ads.mediation.AdCallbackAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.FileChooserChromeClient;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.internal.ads.MainBinding;
import com.onesignal.OneSignal;

import holder.InterstitialAdHolder;

import interstitial.InterstitialAd;

import logging.AdLog;

import navigation.MainContentBinding;

import preferences.UserPreferences;

import remote.FullScreenCallbackWrapper;
import remote.IRemoteAd;

import request.AdRequest;

import web.AppWebViewClient;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before the click listeners are set, so onClick can read it without a
     * null check.
     */
    public MainBinding binding;
    /**
     * Tab shown as selected. selectTab unbolds and deselects it, so both fields must be set before
     * the first selectTab call.
     */
    public TextView lastSelectedTextView;
    public ImageView lastSelectedImageView;
    /**
     * Pending file chooser result. onActivityResult delivers to it at most once and then sets it
     * to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The ad tab reads its preferences field and treats a null value as the skip flag being false.
     */
    public UserPreferences userPreferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPreferences = new UserPreferences(this);

        AdRequest req = new AdRequest(new AdRequestBuilder());
        // onResume runs after onCreate, so a fresh start makes two interstitial load requests.
        InterstitialAd.load(this, getString(R.string.app_id_interstitial), req, new InterstitialLoadCallback());

        // Looks up every view of the layout and fails on the first one that is missing.
        View root = getLayoutInflater().inflate(R.layout.main, null, false);
        AdView adView = ViewBindings.findChildViewById(root, R.id.ad_view);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.ad_view)));
        }
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.content_layout)));
        }
        View contentView = ViewBindings.findChildViewById(root, R.id.main_content);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.main_content)));
        }
        // The tab views are children of the included content view, so they are looked up under
        // contentView rather than root.
        ConstraintLayout clExplorer = ViewBindings.findChildViewById(contentView, R.id.cl_explorer);
        if (clExplorer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.cl_explorer)));
        }
        ConstraintLayout clHome = ViewBindings.findChildViewById(contentView, R.id.cl_home);
        if (clHome == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.cl_home)));
        }
        ConstraintLayout clSettings = ViewBindings.findChildViewById(contentView, R.id.cl_settings);
        if (clSettings == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.cl_settings)));
        }
        ConstraintLayout clAd = ViewBindings.findChildViewById(contentView, R.id.cl_ad);
        if (clAd == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.cl_ad)));
        }
        // The three guidelines and, further down, the progress bar are only checked for presence
        // and are not kept in any binding.
        if (ViewBindings.findChildViewById(contentView, R.id.guideline_1) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.guideline_1)));
        }
        if (ViewBindings.findChildViewById(contentView, R.id.guideline_2) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.guideline_2)));
        }
        if (ViewBindings.findChildViewById(contentView, R.id.guideline_3) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.guideline_3)));
        }
        AppCompatImageView ivExplorer = ViewBindings.findChildViewById(contentView, R.id.iv_explorer);
        if (ivExplorer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.iv_explorer)));
        }
        AppCompatImageView ivHome = ViewBindings.findChildViewById(contentView, R.id.iv_home);
        if (ivHome == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.iv_home)));
        }
        AppCompatImageView ivSettings = ViewBindings.findChildViewById(contentView, R.id.iv_settings);
        if (ivSettings == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.iv_settings)));
        }
        AppCompatImageView ivAd = ViewBindings.findChildViewById(contentView, R.id.iv_ad);
        if (ivAd == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.iv_ad)));
        }
        TextView tvExplorer = ViewBindings.findChildViewById(contentView, R.id.tv_explorer);
        if (tvExplorer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.tv_explorer)));
        }
        TextView tvHome = ViewBindings.findChildViewById(contentView, R.id.tv_home);
        if (tvHome == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.tv_home)));
        }
        TextView tvSettings = ViewBindings.findChildViewById(contentView, R.id.tv_settings);
        if (tvSettings == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.tv_settings)));
        }
        TextView tvAd = ViewBindings.findChildViewById(contentView, R.id.tv_ad);
        if (tvAd == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.tv_ad)));
        }
        MainContentBinding contentBinding = new MainContentBinding();
        contentBinding.clExplorer = clExplorer;
        contentBinding.clHome = clHome;
        contentBinding.clSettings = clSettings;
        contentBinding.clAd = clAd;
        contentBinding.ivExplorer = ivExplorer;
        contentBinding.ivHome = ivHome;
        contentBinding.ivSettings = ivSettings;
        contentBinding.ivAd = ivAd;
        contentBinding.tvExplorer = tvExplorer;
        contentBinding.tvHome = tvHome;
        contentBinding.tvSettings = tvSettings;
        contentBinding.tvAd = tvAd;
        // The root must be a ConstraintLayout for setContentView below, or the cast throws
        // ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        if (ViewBindings.findChildViewById(root, R.id.progress_bar) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.progress_bar)));
        }
        WebView webView = ViewBindings.findChildViewById(root, R.id.wv_local_html);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.wv_local_html)));
        }
        MainBinding mainBinding = new MainBinding();
        mainBinding.adView = adView;
        mainBinding.contentLayout = contentLayout;
        mainBinding.contentBinding = contentBinding;
        mainBinding.wvLocalHtml = webView;
        binding = mainBinding;
        // The content view is set only after every lookup has passed, so a missing view throws
        // before anything is shown.
        setContentView(rootLayout);

        // The chrome client is given this activity, and filePathCallback and onActivityResult on
        // this activity take part in the file chooser flow.
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new FileChooserChromeClient(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled, and network images and loads are left unblocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl("https://lender.example");

        ((ConstraintLayout) contentBinding.clHome).setOnClickListener(this);
        ((ConstraintLayout) contentBinding.clExplorer).setOnClickListener(this);
        ((ConstraintLayout) contentBinding.clAd).setOnClickListener(this);
        ((ConstraintLayout) contentBinding.clSettings).setOnClickListener(this);

        // Seeds the tracking fields with the home tab, so the next call first deselects home and
        // then toggles it back to selected.
        lastSelectedTextView = (TextView) contentBinding.tvHome;
        lastSelectedImageView = (AppCompatImageView) contentBinding.ivHome;

        // Runs after setContentView, so the tab views are attached when their state changes.
        selectTab((AppCompatImageView) contentBinding.ivHome, (TextView) contentBinding.tvHome);

        setTheme(R.style.Theme_Mexico);

        AdView bannerView = (AdView) binding.adView;
        AdRequest adRequest = new AdRequest(new AdRequestBuilder());
        // Loads the banner into the AdView bound from the layout, with a new request.
        bannerView.loadAd(adRequest);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks for a new interstitial each time the activity resumes, including after the ad
        // itself closes.
        AdRequest req = new AdRequest(new AdRequestBuilder());
        InterstitialAd.load(this, getString(R.string.app_id_interstitial), req, new InterstitialLoadCallback());
    }

    /**
     * Deselects and unbolds the tracked tab before toggling the new one, so the new tab always
     * ends selected. When the same tab is tapped again, it is first deselected and then toggled
     * back to selected. The bold style is taken from the tab's current typeface, while the unbold
     * step passes null.
     */
    public final void selectTab(ImageView ivNav, TextView tvNav) {
        lastSelectedTextView.setTypeface(null, Typeface.NORMAL);
        lastSelectedImageView.setSelected(false);
        ivNav.setSelected(!ivNav.isSelected());
        tvNav.setTypeface(tvNav.getTypeface(), Typeface.BOLD);
        lastSelectedTextView = tvNav;
        lastSelectedImageView = ivNav;
    }

    @Override
    public void onClick(View v) {
        // v.getId() would throw on null, so a null view is ignored.
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            // Home and explorer make the content layout visible, load their page in the web view
            // and move the tab highlight.
            case R.id.cl_home:
                ((ConstraintLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                ((WebView) binding.wvLocalHtml).loadUrl("https://lender.example");
                selectTab((AppCompatImageView) ((MainContentBinding) binding.contentBinding).ivHome,
                        (TextView) ((MainContentBinding) binding.contentBinding).tvHome);
                break;
            case R.id.cl_explorer:
                ((ConstraintLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                ((WebView) binding.wvLocalHtml).loadUrl("https://lender.example/precal");
                selectTab((AppCompatImageView) ((MainContentBinding) binding.contentBinding).ivExplorer,
                        (TextView) ((MainContentBinding) binding.contentBinding).tvExplorer);
                break;
            case R.id.cl_ad:
                SharedPreferences preferences = userPreferences.preferences;
                // A stored "wsped" value of true skips the interstitial and completes the ad flow
                // at once. A missing value or a null preferences object counts as false.
                boolean wsped = preferences != null ? preferences.getBoolean("wsped", false) : false;

                AdFlowCallback adFlowCallback = new AdFlowCallback(this);

                if (!wsped) {
                    // When an interstitial is held, its remote full-screen callback is set to an
                    // adapter around adFlowCallback before the ad is shown.
                    InterstitialAd ad = InterstitialAdHolder.ad;
                    if (ad != null) {
                        AdCallbackAdapter adCallbackAdapter = new AdCallbackAdapter(adFlowCallback);
                        InterstitialAdImpl adImpl = (InterstitialAdImpl) ad;
                        try {
                            IRemoteAd remoteAd = adImpl.remoteAd;
                            if (remoteAd != null) {
                                remoteAd.setFullScreenCallback(new FullScreenCallbackWrapper(adCallbackAdapter));
                            }
                        } catch (RemoteException e) {
                            // A RemoteException is only logged, and the ad is still shown below.
                            AdLog.error("#007 Could not call remote method.", e);
                        }
                    }

                    // With no loaded ad, a log line is written and the flow continues at once.
                    if (InterstitialAdHolder.ad != null) {
                        InterstitialAdHolder.ad.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        adFlowCallback.onComplete();
                    }
                } else {
                    adFlowCallback.onComplete();
                }
                break;
            // Settings moves the highlight and starts SettingsActivity without changing the web
            // view or the visibility of the content layout.
            case R.id.cl_settings:
                selectTab((AppCompatImageView) ((MainContentBinding) binding.contentBinding).ivSettings,
                        (TextView) ((MainContentBinding) binding.contentBinding).tvSettings);
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the URL contains the target and false otherwise. On a match, it starts an
     * intent with the given action and the parsed URL. For example, a target of "tel:" with the
     * URL "tel:5550100" returns true.
     */
    public final boolean openIntentIfMatches(String target, String action, String url) {
        boolean matches;
        // The match is a plain substring test anywhere in the URL. A matched link counts as handled
        // even when no app handles the action, so the web view does not try to load it.
        if (url.contains(target)) {
            Intent intent = new Intent(action, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * Returns true only when the URL contains the domain, the given package resolves an activity
     * for the parsed URL, and startActivity returns without an exception.
     */
    public final boolean launchAppIfInstalled(String url, String domain, String packageName) {
        boolean wasLaunched = false;
        final PackageManager packageManager = this.getPackageManager();

        if (url.contains(domain)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            try {
                intent.setPackage(packageName);
                intent.setData(Uri.parse(url));
                // Returns null when the package is not installed or has no activity for this URL,
                // and the method then returns false.
                ComponentName appPackage = intent.resolveActivity(packageManager);

                if (appPackage != null) {
                    // This is set after startActivity, so a start that throws returns false.
                    // Exceptions are printed and never thrown to the caller.
                    startActivity(intent);
                    wasLaunched = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return wasLaunched;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 with RESULT_OK can deliver a URI. Any other result, including a
        // cancel, delivers null, so the pending chooser still gets an answer.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Stays null when the result intent or its data URI is missing, so the callback
            // receives null.
            Uri[] results = null;
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                }
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
        // Cleared in every case, so a later result cannot deliver to a callback that has already
        // received a value.
        filePathCallback = null;
    }
}
