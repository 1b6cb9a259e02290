/*
 * Shows the settings layout and hands the toolbar's navigation icon to ToolClickListener, which
 * receives code 6 and this activity, so any action it takes acts on this screen.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.BaseActivity;
import app.ui.ToolClickListener;

public class SettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        topAppBar.setNavigationOnClickListener(new ToolClickListener(6, this));
    }
}
