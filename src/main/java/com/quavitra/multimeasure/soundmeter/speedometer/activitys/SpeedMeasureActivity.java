/*
 * Runs the speedometer screen. It starts LocationService once location permission is granted and
 * gets updates through locationReceiver, which onCreate registers for the service's local
 * broadcast action and onDestroy unregisters. The numbered click listeners and the back callback
 * receive this activity and work on its public views and fields. HUD state and the maximum speed
 * survive recreation through the saved-instance Bundle. onDestroy cancels the pending weak-GPS and
 * button runnables.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

import app.ui.BaseActivity;
import app.ui.SpeedMeasureRunnable;
import app.ui.ExitDialogListener;
import app.ui.SpeedMeasureClickListener;
import app.ui.SpeedBackCallback;

import location.LocationReceiver;
import permission.PermissionHelper;

public class SpeedMeasureActivity extends BaseActivity {
    public AwesomeSpeedometer speedometer;
    public TextView totalDistanceText;
    public TextView speedText;

    public TextView statusText;
    public TextView speedAvgText;
    public TextView speedMaxText;
    /**
     * Saved under "speed_max_value" and shown in speedMaxText on restore; it is 0 when nothing was
     * saved.
     */
    public int maxSpeedValue = 0;

    public TextView speedOnlyNumText;
    public View hudSwitch;

    /**
     * Built by the field initialisers, so it exists before onCreate registers it, and it is the
     * same instance that onDestroy unregisters.
     */
    public final LocationReceiver locationReceiver = new LocationReceiver(2, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_measure);

        speedometer = findViewById(R.id.speedometer);
        speedText = findViewById(R.id.speed);
        totalDistanceText = findViewById(R.id.total_distance);
        speedAvgText = findViewById(R.id.speed_avg);
        speedMaxText = findViewById(R.id.speed_max);
        statusText = findViewById(R.id.status);
        hudSwitch = findViewById(R.id.hud_switch);
        speedOnlyNumText = findViewById(R.id.speed_only_num);

        int defaultValue = 240;
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The stored "mileage" sets the top of the dial; with no stored value the scale runs from
        // 0 to 240.
        int mileage = p.getInt("mileage", defaultValue);

        speedometer.setMinMaxSpeed(0.0f, mileage);
        findViewById(R.id.exit).setOnClickListener(new SpeedMeasureClickListener(this, 0));
        findViewById(R.id.hud).setOnClickListener(new SpeedMeasureClickListener(this, 1));
        findViewById(R.id.screen).setOnClickListener(new SpeedMeasureClickListener(this, 2));
        findViewById(R.id.kedu).setOnClickListener(new SpeedMeasureClickListener(this, 3));
        findViewById(R.id.contentFrameLayout).setOnClickListener(new SpeedMeasureClickListener(this, 4));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(locationReceiver, new IntentFilter("com.quavitra.multimeasure.soundmeter.speedometer.gps_service.ACTION_LOCATION_UPDATED"));

        // Without permission only the dialog is shown and the service is not started here;
        // onResume starts it once a later check passes.
        if (!PermissionHelper.locationPermission().isGranted(this)) {
            showAlertDialog(R.string.location_permission_title, R.string.permission_location_speedo,
                    R.string.now_set_it_up, R.string.set_up_later, new ExitDialogListener(this, 1), null);
        } else {
            startLocationService();
        }

        SpeedBackCallback callback = new SpeedBackCallback(this);

        getOnBackPressedDispatcher().addCallback(this, callback);

        showButtonsTemporarily();

        // Runs weakGpsTipRunnable 10 s after creation. onDestroy removes it so it cannot fire on
        // a destroyed activity.
        handler.postDelayed(this.weakGpsTipRunnable, 10000L);
    }

    public final void startLocationService() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.permission_location_status);
        startService(new Intent(this, LocationService.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check runs on every resume, so a permission granted while the user was away starts
        // the service on return. When permission is already granted, onCreate and then onResume
        // both call startService, and Android delivers both calls to the one running service.
        if (PermissionHelper.locationPermission().isGranted(this)) {
            startLocationService();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        buttonsHandler.removeCallbacks(hideButtonsRunnable);
        handler.removeCallbacks(weakGpsTipRunnable);
    }

    /**
     * Saved as "isHud" and reapplied on restore. setHudMode never writes it, so code that toggles
     * the mode must update this field as well.
     */
    public boolean hudEnabled = false;
    
    public final void setHudMode(boolean enable) {
        if (enable) {
            // A Y scale of -1 flips the view upside down while the mode is on; 1 turns it back.
            hudSwitch.setScaleY(-1);
            speedOnlyNumText.setVisibility(View.VISIBLE);
            speedometer.setVisibility(View.GONE);
            speedText.setVisibility(View.GONE);
        } else {
            hudSwitch.setScaleY(1);
            speedOnlyNumText.setVisibility(View.GONE);
            speedometer.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putInt("speed_max_value", maxSpeedValue);
            outState.putBoolean("isHud", hudEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate and onStart when a Bundle exists, so the restored
        // values replace the state the views started with.
        super.onRestoreInstanceState(savedInstanceState);

        try {
            maxSpeedValue = savedInstanceState.getInt("speed_max_value", 0);
            speedMaxText.setText(String.valueOf(maxSpeedValue));

            hudEnabled = savedInstanceState.getBoolean("isHud", false);
            setHudMode(hudEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, the main thread.
     */
    public final Handler buttonsHandler = new Handler();

    public final SpeedMeasureRunnable weakGpsTipRunnable = new SpeedMeasureRunnable(this, 1);
    public final SpeedMeasureRunnable hideButtonsRunnable = new SpeedMeasureRunnable(this, 0);

    public final void showButtonsTemporarily() {
        try {
            findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);

            // Cancelling before reposting restarts the 5 s delay instead of queuing a second copy.
            // Calls at 0 s and 3 s leave hideButtonsRunnable to run once, at 8 s.
            buttonsHandler.removeCallbacks(hideButtonsRunnable);
            buttonsHandler.postDelayed(hideButtonsRunnable, 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
