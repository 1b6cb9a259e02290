/*
 * Turns accelerometer readings into two tilt angles for a LevelView. The listener is registered in
 * onResume and removed in onPause, in both cases only when the device has an accelerometer. Each
 * reading is checked for a plausible gravity size and mapped to pitch and roll by the axis that
 * carries most of gravity. The result is smoothed with an exponential filter kept in the two angle
 * fields, clamped to ±45° and pushed to the view.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import callback.ActivityCallback;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.views.LevelView;

import app.ui.BaseActivity;
import app.ui.ScreenClickListener;

public class LevelActivity extends BaseActivity implements SensorEventListener {
    public LevelView levelView;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public TextView angleText ,goodText;
    /**
     * Filter state that persists between sensor events; both angles start level at 0°.
     */
    public float smoothedXAngle = 0.0f, smoothedYAngle = 0.0f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(6, this));
        levelView = findViewById(R.id.level_view);
        angleText = findViewById(R.id.tv_angle);
        goodText = findViewById(R.id.tv_good);
        levelView.setAngleCallback(new ActivityCallback(14, this));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The sensor can be null on devices without one; onResume and onPause then skip
        // registration, so the screen stays at 0°.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null)
            showToast(R.string.not_support_accelerometer);

    }
    @Override
    public final void onResume() {
        super.onResume();
        if (accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (accelerometer != null)
            sensorManager.unregisterListener(this);
    }
    /**
     * Keeps asin inside its domain: a reading above 9.8 m/s², allowed up to 11 by the gravity
     * check, would otherwise give NaN.
     */
    public static float clampToUnit(float value) {
        if (value > 1) return 1;
        else return Math.max(value, -1);
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float axisX = event.values[0], axisY = event.values[1], axisZ = event.values[2];
            // Magnitude of the reading in m/s²; at rest it is near 9.8 whatever the orientation.
            float gravity = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
            float pitchAngle, rollAngle;
            // readings far from 1 g are unreliable, so the previous angles are kept
            if (gravity < 8.0f || gravity > 11.0f) {
                pitchAngle = smoothedXAngle;
                rollAngle = smoothedYAngle;
            }
            else {
                float absAxisX = Math.abs(axisX), absAxisY = Math.abs(axisY), absAxisZ = Math.abs(axisZ);
                // Flat case, where Z carries gravity; for example axisX = 4.9 gives asin(0.5) =
                // 30° pitch. When two magnitudes are equal, neither strict comparison holds and
                // the final branch is used.
                if (absAxisZ > absAxisX && absAxisZ > absAxisY) {
                    pitchAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisX / 9.8f)));
                    rollAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisY / 9.8f)));
                }
                else if (absAxisY > absAxisX && absAxisY > absAxisZ) {
                    // Upright: Z takes the place of the Y axis that carries gravity.
                    pitchAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisX / 9.8f)));
                    rollAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisZ / 9.8f)));
                }
                else {
                    // On its side: Z takes the place of the X axis that carries gravity.
                    pitchAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisZ / 9.8f)));
                    rollAngle = (float) Math.toDegrees(Math.asin(clampToUnit(axisY / 9.8f)));
                }
            }
            // Exponential smoothing with weight 0.1 on the new angle; from 0° with a steady 10°
            // input it reads 1.0°, then 1.9°, and so on, nearing 10° over a few dozen events.
            smoothedXAngle = 0.9f * smoothedXAngle + 0.1f * pitchAngle;
            smoothedYAngle = 0.9f * smoothedYAngle + 0.1f * rollAngle;
            // Clamping the stored state, not just the displayed value, keeps the filter from
            // drifting past ±45° after a sharp tilt.
            if (smoothedXAngle > 45.0f)
                smoothedXAngle = 45.0f;
            if (smoothedXAngle < -45.0f)
                smoothedXAngle = -45.0f;
            if (smoothedYAngle > 45.0f)
                smoothedYAngle = 45.0f;
            if (smoothedYAngle < -45.0f)
                smoothedYAngle = -45.0f;
            levelView.setXAngle(smoothedXAngle);
            levelView.setYAngle(smoothedYAngle);
        }
    }
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
