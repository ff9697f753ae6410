/*
 * Drives MainActivity under Robolectric by clicking its tab bar and calling its web clients, with
 * a fresh activity before each test. Each test checks what a user action leaves behind: the URL
 * last loaded into the web view, which tab icon is selected, the next activity started, the
 * interstitial shared through InterstitialAdHolder, the log, and what the page's file chooser
 * callback receives.
 */
package com.ixtator.mexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import holder.InterstitialAdHolder;

import java.util.ArrayList;
import java.util.List;

import navigation.MainContentBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainContentBinding tabs;
    private WebView webView;

    @Before
    public void launch() {
        // setup runs create, start and resume, so whatever the activity requests on launch is
        // already in place when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tabs = (MainContentBinding) activity.binding.contentBinding;
        webView = (WebView) activity.binding.wvLocalHtml;
    }

    @Test
    public void homeAndExplorerTabsLoadTheirPageAndSelectTheTab() {
        // Explorer loads its own page, selects its own icon, clears the home icon and makes its
        // label bold; home then does the same in reverse.
        tabs.clExplorer.performClick();
        assertEquals("https://lender.example/precal", shadowOf(webView).getLastLoadedUrl());
        assertTrue(tabs.ivExplorer.isSelected());
        assertFalse(tabs.ivHome.isSelected());
        assertEquals(Typeface.BOLD, ((TextView) tabs.tvExplorer).getTypeface().getStyle());

        tabs.clHome.performClick();
        assertEquals("https://lender.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(tabs.ivHome.isSelected());
        assertFalse(tabs.ivExplorer.isSelected());
        assertEquals(Typeface.BOLD, ((TextView) tabs.tvHome).getTypeface().getStyle());
    }

    @Test
    public void launchAndResumeLoadAds() {
        assertNotNull(((AdView) activity.binding.adView).request);
        // Clearing the holder first shows that pausing and resuming alone loads a new interstitial
        // into it.
        InterstitialAdHolder.ad = null;
        controller.pause().resume();
        assertNotNull(InterstitialAdHolder.ad);
    }

    @Test
    public void adTabShowsTheLoadedAdAndSelectsTheTabWhenItCloses() {
        // InterstitialAdImpl.show dismisses at once when a full-screen callback is set, so the ad
        // tab is already selected when performClick returns.
        tabs.clAd.performClick();
        assertTrue(tabs.ivAd.isSelected());
        assertFalse(tabs.ivHome.isSelected());
    }

    @Test
    public void adTabWithNoAdLogsAndSelectsTheTabAndWspedSkipsTheAd() {
        // With no interstitial held, the tab is still selected and a message is logged under TAG.
        InterstitialAdHolder.ad = null;
        tabs.clAd.performClick();
        assertTrue(tabs.ivAd.isSelected());
        assertFalse(tabs.ivHome.isSelected());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));

        // The home click resets the selection and the log is cleared, so the checks that follow
        // see only the second ad click.
        tabs.clHome.performClick();
        ShadowLog.clear();
        // With wsped set to true, the ad click selects the tab and logs nothing under TAG.
        activity.userPreferences.preferences.edit().putBoolean("wsped", true).commit();
        tabs.clAd.performClick();
        assertTrue(tabs.ivAd.isSelected());
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    @Test
    public void settingsTabSelectsTheTabAndOpensSettings() {
        // The settings tab is selected, and SettingsActivity is the next activity started.
        tabs.clSettings.performClick();
        assertTrue(tabs.ivSettings.isSelected());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsEntryOpensThePrivacyPolicyFromAssets() throws Exception {
        // Follows the intent that the settings entry starts into LocalHTMLActivity and checks that
        // it loads the privacy policy page from the app's assets.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_privacy_policy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        LocalHTMLActivity policy = Robolectric.buildActivity(LocalHTMLActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) policy.binding.wvLocalHtml).getLastLoadedUrl());
        // Opening the asset throws if the file is absent, so this line proves the page exists.
        policy.getAssets().open("privacy_policy.html").close();
    }

    @Test
    public void webViewClientSendsMailLinksOutAndKeepsOtherLinks() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A mailto link is handled by starting an ACTION_SENDTO intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@lender.example"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        // Web links stay in the web view, and so does a wa.me link when no matching app is
        // installed, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://lender.example/precal"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://wa.me/5215555555555"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // From here, starting an intent that no installed activity resolves throws; a tel link is
        // still reported as handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5555555555"));
    }

    @Test
    public void fileChooserAnswersThePageWithThePickedFileOrNull() {
        List<Uri[]> answers = new ArrayList<>();
        Uri file = Uri.parse("content://files/1");
        // The chooser starts a picker for a result with request code 123 and ACTION_GET_CONTENT.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null));
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // RESULT_OK with data delivers that Uri to the page as a one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, answers.get(0)[0]);

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // A cancelled pick delivers null, so the page's callback is answered either way.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));

        // Once unresolvable intents throw, the picker cannot start, so onShowFileChooser returns
        // false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null));
    }
}
