/*
 * Shows a tilt angle from the accelerometer as a needle view and a text label. The listener is
 * registered in onResume and removed in onPause, and only when the device has an accelerometer.
 * Each event is first screened by its total acceleration; readings far from gravity keep the
 * previous angle. Otherwise the angle comes from atan2 of the axes, is clamped to ±90°, and is
 * blended into smoothedAngle before both views are updated.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.views.ClinometerView;

import app.ui.BaseActivity;
import app.ui.ScreenClickListener;

public class ClinometerActivity extends BaseActivity implements SensorEventListener {

    public ClinometerView clinometerView;
    public TextView angleView;
    public SensorManager sensorManager;
    public Sensor accelerometer;

    /**
     * Persists between sensor events and starts at 0, so the display eases in from 0° when the
     * screen opens.
     */
    public float smoothedAngle = 0f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinometer);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(4, this));
        clinometerView = findViewById(R.id.clinometer_view);
        angleView = findViewById(R.id.tv_angle);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Without an accelerometer, only a toast is shown; onResume and onPause check the same
        // field, so no listener is ever registered.
        if (accelerometer == null) {
            showToast(R.string.not_support_accelerometer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (accelerometer != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // values holds acceleration along the device's x, y and z axes, in m/s².
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 计算加速度总量，判断是否处于静止状态
            float totalAcceleration = (float) Math.sqrt(x * x + y * y + z * z);
            // Only magnitudes from 8 to 11 m/s² count as stable. At rest the magnitude is about
            // 9.8, which passes; a shake reading 12.5 fails, and the angle is held.
            boolean isStable = !(totalAcceleration < 8.0f) && !(totalAcceleration > 11.0f);

            float newAngle;
            if (!isStable) {
                // 加速度变化较大时，保持上一次的角度
                newAngle = smoothedAngle;
            } else {
                // 计算倾斜角度
                float absX = Math.abs(x);
                float absY = Math.abs(y);
                float absZ = Math.abs(z);

                // The dominant axis picks the formula, and the upright and tilted branches share
                // one. For example, y=9.8 and x=0 gives atan2(9.8, 0), which is 90°; lying flat,
                // y=0 and z=9.8 gives 0°.
                if (absZ > absX && absZ > absY) {
                    // 手机平放
                    newAngle = (float) Math.toDegrees(Math.atan2(y, Math.abs(z)));
                } else if (absY > absX && absY > absZ) {
                    // 手机竖放
                    newAngle = (float) Math.toDegrees(Math.atan2(y, Math.abs(x)));
                } else {
                    // 手机斜放，使用 X 轴和 Y 轴计算
                    newAngle = (float) Math.toDegrees(Math.atan2(y, Math.abs(x)));
                }

                // 限制角度范围在 ±90度
                if (newAngle > 90) newAngle = 90;
                if (newAngle < -90) newAngle = -90;
            }

            // 平滑处理
            smoothedAngle = smoothedAngle * 0.85f + newAngle * 0.15f;

            // 更新角度显示
            clinometerView.setAngle(smoothedAngle);
            // Both views get the smoothed value. With a steady 30° input starting from 0, the
            // label reads 4.5° after one event and 8.3° after two, since each step keeps 85% of
            // the old value. String.format uses the default locale, so the decimal separator can
            // vary.
            angleView.setText(String.format("%.1f°", smoothedAngle));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要处理精度变化
    }
}
