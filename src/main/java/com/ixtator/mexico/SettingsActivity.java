/*
 * Shows the settings layout and opens LocalHTMLActivity when the privacy policy entry is tapped.
 */
package com.ixtator.mexico;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen: its one entry opens the privacy policy.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Inside the lambda, this is the activity, so the intent is built from its context.
        findViewById(R.id.tv_privacy_policy).setOnClickListener(
                v -> startActivity(new Intent(this, LocalHTMLActivity.class)));
    }
}
