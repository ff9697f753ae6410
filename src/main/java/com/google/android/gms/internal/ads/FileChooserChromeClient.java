/*
 * Answers a page's file input by handing the page's callback to MainActivity and starting a picker
 * for any openable file type under request code 123. When no app can take the picker, the callback
 * is cleared and the method returns false, meaning the request was not handled.
 */
package com.google.android.gms.internal.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtator.mexico.MainActivity;

/**
 * Answers a page's file input: opens a picker, whose result MainActivity.onActivityResult hands
 * to the page.
 */
public final class FileChooserChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public FileChooserChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
        // Stored before the picker starts so that the later result can reach the page.
        activity.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            activity.startActivityForResult(intent, 123);
        } catch (ActivityNotFoundException e) {
            // Cleared on failure so that a stale callback is never answered by a later result.
            activity.filePathCallback = null;
            return false;
        }
        return true;
    }
}
