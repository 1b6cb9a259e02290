/*
 * Reads the magnetometer, smooths the field magnitude and shows it, optionally relative to a
 * calibrated baseline, with vibration when the deviation passes a threshold. calibratedBaseline
 * stays NaN until calibration, and both refreshCalibrationUi and the sensor handler branch on
 * that. onCreate wires the views and styles a fixed-range line chart. onResume registers the
 * sensor and posts a polling task after 100 ms on the main looper, and onPause undoes both. Text
 * updates and vibration are throttled by timestamps so fast sensor rates do not flood the UI.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import java.util.ArrayList;

import numeric.Smoothing;

import app.ui.BaseActivity;
import app.ui.ChipCheckListener;
import app.ui.MetalDetectorHolder;
import app.ui.PostedTask;
import app.ui.ScreenClickListener;
import app.ui.ToolClickListener;

public class MetalDetectorActivity extends BaseActivity implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor magnetometer;
    public TextView magneticText, calibratedText, thresholdText, calibrationStatus;
    public Slider thresholdSlider;
    public MaterialCheckBox vibrateCheckBox;
    public LineChart magneticChart;
    /**
     * NaN in calibratedBaseline is the "not calibrated" marker; threshold starts at 2.0, the same
     * units as the displayed field.
     */
    public float calibratedBaseline = Float.NaN, currentField = 0f, threshold = 2.0f;
    public boolean vibrateEnabled = true;
    public Vibrator vibrator;
    /**
     * Starts at 0, so the first qualifying reading can vibrate at once.
     */
    public long lastVibrateTime = 0;
    public ArrayList<Entry> chartEntries;
    public LineDataSet dataSet;
    public int sampleCounter = 0;
    public long lastUpdateTime = 0;
    public Handler pollHandler;
    public PostedTask pollRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detector_v2);
        MaterialToolbar appBar = findViewById(R.id.topAppBar);
        appBar.setNavigationOnClickListener(new ScreenClickListener(7, this));
        magneticText = findViewById(R.id.tv_magnetic_field);
        calibratedText = findViewById(R.id.tv_calibrated_value);
        thresholdText = findViewById(R.id.tv_threshold);
        thresholdSlider = findViewById(R.id.threshold_slider);
        vibrateCheckBox = findViewById(R.id.vibrate_checkbox);
        magneticChart = findViewById(R.id.magnetic_chart);
        calibrationStatus = findViewById(R.id.calibration_status);
        findViewById(R.id.btn_calibrate).setOnClickListener(new ToolClickListener(5, this));
        thresholdSlider.changeListeners.add(new MetalDetectorHolder(this));
        vibrateCheckBox.setOnCheckedChangeListener(new ChipCheckListener(this, 0));
        // Shows the starting threshold before any slider change.
        thresholdText.setText(getString(R.string.threshold_value, threshold));
        // Called before the sensor is set up, so the status reads "not calibrated" with a value of
        // 0 from the start.
        refreshCalibrationUi();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer == null)
            showToast(R.string.not_support_magnetic);
        chartEntries = new ArrayList<>();
        // The chart data set starts with a single point at (0, 0).
        chartEntries.add(new Entry(0f, 0f));
        dataSet = new LineDataSet(chartEntries, getString(R.string.magnetic_strength));
        int lineColor = getResources().getColor(R.color.md_theme_onBackground, null);
        // The colour lists are set directly on the data set, so a null list is created first, and
        // clearing it leaves exactly one colour.
        if (dataSet.mColors == null)
            dataSet.mColors = new ArrayList<>();
        dataSet.mColors.clear();
        dataSet.mColors.add(Integer.valueOf(lineColor));
        dataSet.mLineWidth = Utils.convertDpToPixel(1.5f);
        dataSet.mCircleRadius = Utils.convertDpToPixel(1.0f);
        int circleColor = getResources().getColor(R.color.md_theme_onBackground, null);
        if (dataSet.mCircleColors == null)
            dataSet.mCircleColors = new ArrayList<>();
        dataSet.mCircleColors.clear();
        dataSet.mCircleColors.add(Integer.valueOf(circleColor));
        dataSet.mDrawCircleHole = false;
        dataSet.mDrawValues = false;
        dataSet.mMode = 1;
        LineData lineData = new LineData(dataSet);
        magneticChart.setData(lineData);
        XAxis xAxis = magneticChart.getXAxis();
        xAxis.mPosition=2;
        xAxis.mTextColor = getResources().getColor(R.color.md_theme_onBackground, null);
        xAxis.mDrawGridLines = false;
        xAxis.mGranularity = 1f;
        xAxis.mGranularityEnabled = true;
        xAxis.setLabelCount(5, true);
        // Both axes have fixed ranges, X from 0 to 100 and Y from -100 to 100, so the chart does
        // not rescale.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(100f);
        YAxis leftAxis = magneticChart.getAxisLeft();
        leftAxis.mTextColor = getResources().getColor(R.color.md_theme_onBackground, null);
        leftAxis.mDrawGridLines = true;
        leftAxis.mGridColor=(getResources().getColor(R.color.md_theme_onBackground, null));
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinimum(-100f);
        leftAxis.setAxisMaximum(100f);
        magneticChart.getAxisRight().mEnabled = false;
        magneticChart.setDescription(null);
        // Touch, drag and zoom are all disabled, making the chart display-only.
        magneticChart.setTouchEnabled(false);
        magneticChart.setDragEnabled(false);
        magneticChart.setScaleEnabled(false);
        magneticChart.setPinchZoom(false);
        magneticChart.getLegend().mTextColor = (getResources().getColor(R.color.md_theme_onBackground, null));
        magneticChart.invalidate();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if(App.instance.isAdEnabled()) {
            ViewGroup adContainer = findViewById(R.id.adContent);
            loadBanner(adContainer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (magnetometer != null)
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        // A new handler and task are made on every resume; onPause removes the task, so paused
        // screens do not keep polling.
        pollHandler = new Handler(Looper.getMainLooper());
        pollRunnable = new PostedTask(9, this);
        pollHandler.postDelayed(pollRunnable, 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (magnetometer != null)
            sensorManager.unregisterListener(this);
        if (pollHandler != null)
            if (pollRunnable != null)
                pollHandler.removeCallbacks(pollRunnable);

    }

    public final void refreshCalibrationUi() {
        // The calibrated branch shows the stored baseline and a green status; otherwise 0 is shown
        // with the theme colour.
        if (!Float.isNaN(calibratedBaseline)) {
            calibratedText.setText(getString(R.string.calibrated_value, calibratedBaseline));
            calibrationStatus.setText(getString(R.string.calibrated));
            calibrationStatus.setTextColor(getResources().getColor(R.color.green_500, null));
        } else {
            calibratedText.setText(getString(R.string.calibrated_value, 0f));
            calibrationStatus.setText(getString(R.string.not_calibrated));
            calibrationStatus.setTextColor(getResources().getColor(R.color.md_theme_onBackground, null));
        }
    }

    public final void vibrateOnThreshold() {
        // Vibration needs a baseline: without calibration it never fires, even when the
        // uncalibrated threshold test passes.
        if (Float.isNaN(calibratedBaseline) || !vibrateEnabled || vibrator == null || !vibrator.hasVibrator())
            return;
        long currentTime = System.currentTimeMillis();
        // At most one 50 ms pulse, at the default amplitude, every 200 ms.
        if (currentTime - lastVibrateTime < 200)
            return;
        lastVibrateTime = currentTime;
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            float rawMag = (float) Math.sqrt(x * x + y * y + z * z);
            // Zero or infinite magnitudes are ignored so they neither reach the smoothing nor the
            // display.
            if (rawMag == 0f || Float.isInfinite(rawMag))
                return;

            // currentField starts at 0, not NaN, so readings normally go through the blend branch
            // from the first event.
            if (Float.isNaN(currentField))
                currentField = rawMag;
            else {
                float previousField = currentField;
                currentField = Smoothing.blend(rawMag, previousField, 0.15f, previousField);
            }
            long currentTime = System.currentTimeMillis();
            // the display is refreshed at most every 100 ms
            if (Math.abs(currentTime - lastUpdateTime) > 100) {
                lastUpdateTime = currentTime;
                // Once calibrated, the display shows the deviation from the baseline, which can be
                // negative.
                float displayField = !Float.isNaN(calibratedBaseline) ? currentField - calibratedBaseline : currentField;
                magneticText.setText(getString(R.string.magnetic_field_value, displayField));
                // For example, with baseline 45.0, a smoothed 48.5 and threshold 2.0, the
                // deviation of 3.5 exceeds it and a vibration is requested.
                boolean exceeds = Float.isNaN(calibratedBaseline) ? Math.abs(currentField) > threshold : Math.abs(currentField - calibratedBaseline) > threshold;
                // The vibration check sits inside the 100 ms refresh block, so it runs at most
                // that often, and vibrateOnThreshold's own 200 ms gate spaces the pulses further.
                if (exceeds)
                    vibrateOnThreshold();
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
