/*
 * Starts MainActivity through the launch intent that the package manager returns for the app's
 * package, as a launcher would. It then checks that the main web view last loaded the home page
 * and that the home tab's icon is selected.
 */
package com.ixtator.mexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import navigation.MainContentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a launcher does: the manifest's launcher activity, set going by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityLoadsHomeWithHomeTabSelected() {
        // Sends log output to standard out, so a run shows what the app logged.
        ShadowLog.stream = System.out;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixtator.mexico");
        // setup takes the activity through create, start and resume before it is inspected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The WebView shadow records the last URL passed to it for loading.
        String url = shadowOf((WebView) activity.binding.wvLocalHtml).getLastLoadedUrl();
        System.out.println("MainActivity loaded " + url);
        assertEquals("https://lender.example", url);
        assertTrue(((MainContentBinding) activity.binding.contentBinding).ivHome.isSelected());
    }
}
