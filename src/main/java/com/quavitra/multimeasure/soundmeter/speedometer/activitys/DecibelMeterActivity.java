/*
 * Measures sound level from the microphone and shows current, max, average and min decibels, plus
 * a fixed-axis line chart. startRecording builds a 44.1 kHz mono 16-bit AudioRecord, resets the
 * statistics and the chart entries, then starts DecibelMeterTask mode 0 on a new thread and posts
 * mode 1 on the main looper after 100 ms. The tasks and the activity share the public fields: the
 * recording flag, the statistics and the entries list, which startRecording changes only while
 * synchronized on the list. stopRecording clears the flag, releases the recorder and removes the
 * pending UI task. updateDisplay draws the button, the status and the numbers from this state.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.BaseActivity;
import app.ui.DecibelMeterTask;
import app.ui.ScreenClickListener;
import app.ui.ToolClickListener;
import util.PermissionUtils;

import java.util.ArrayList;

public class DecibelMeterActivity extends BaseActivity {

    public TextView currentDecibelView;
    public TextView maxDecibelView;
    public TextView avgDecibelView;
    public TextView minDecibelView;
    public TextView statusView;
    public MaterialButton startStopButton;
    public LineChart decibelChart;
    public AudioRecord audioRecord;
    /**
     * Becomes true only after a recorder reaches STATE_INITIALIZED; updateDisplay picks the button
     * text, colors and status from it.
     */
    public boolean recording = false;
    /**
     * The minimum buffer size from AudioRecord.getMinBufferSize for this format, which is also
     * used as the recorder's buffer size.
     */
    public int bufferSize;

    // 音频采样率
    public final int sampleRate = 44100;
    // 图表数据集
    public LineDataSet dataSet;
    /**
     * Passed to dataSet in onCreate; startRecording clears and refills it while holding its lock.
     */
    public ArrayList<Entry> entries;
    public int sampleCount = 0;
    public DecibelMeterTask updateRunnable;
    public Handler updateHandler;
    public float currentDb = 0.0f;
    /**
     * The infinities mean no sample yet: updateDisplay shows 0 for any statistic still at its
     * sentinel. startRecording restores these values.
     */
    public float maxDb = Float.NEGATIVE_INFINITY;
    public double avgDb = Double.NEGATIVE_INFINITY;
    public double sumDb = 0.0;
    public long lastSampleTime = 0;
    public float minDb = Float.POSITIVE_INFINITY;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decibel_meter_v2);

        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new ScreenClickListener(5, this));

        currentDecibelView = findViewById(R.id.tv_current_decibel);
        maxDecibelView = findViewById(R.id.tv_max_decibel);
        avgDecibelView = findViewById(R.id.tv_avg_decibel);
        minDecibelView = findViewById(R.id.tv_min_decibel);
        statusView = findViewById(R.id.tv_status);
        startStopButton = findViewById(R.id.btn_start_stop);
        decibelChart = findViewById(R.id.decibel_chart);

        startStopButton.setOnClickListener(new ToolClickListener(4, this));

        // Runs before the chart is built and shows the stopped state with every value at 0.
        updateDisplay();

        // 初始化图表
        entries = new ArrayList<>();
        // The chart starts with the single point (0,0), the same point startRecording restores.
        entries.add(new Entry(0, 0));

        dataSet = new LineDataSet(entries, getString(R.string.decibel_chart_label));
        dataSet.setColor(getResources().getColor(R.color.md_theme_onBackground, null));
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleColor(getResources().getColor(R.color.md_theme_onBackground, null));
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(dataSet);
        decibelChart.setData(lineData);

        // 设置X轴
        XAxis xAxis = decibelChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.md_theme_onBackground, null));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // With forced labels over the fixed 0 to 100 range, six labels land at 0, 20, 40, 60, 80
        // and 100.
        xAxis.setLabelCount(6, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(100f);

        // 设置Y轴
        YAxis leftAxis = decibelChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.md_theme_onBackground, null));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.md_theme_onBackground, null));
        // Not forced, so the chart library may choose other steps across 0 to 140 instead of
        // exactly seven labels.
        leftAxis.setLabelCount(7, false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(140f);

        // 隐藏右侧Y轴
        YAxis rightAxis = decibelChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 其他图表设置
        decibelChart.setDescription(null);
        // All interaction is off, so the chart only displays data.
        decibelChart.setTouchEnabled(false);
        decibelChart.setDragEnabled(false);
        decibelChart.setScaleEnabled(false);
        decibelChart.setPinchZoom(false);
        decibelChart.getLegend().setTextColor(getResources().getColor(R.color.md_theme_onBackground, null));
        decibelChart.invalidate();

        // 显示广告
        if (App.instance.isAdEnabled()) {
            // The banner loads only when the app instance reports ads as enabled.
            loadBanner(findViewById(R.id.adContent));
        }
    }

    // 开始测量：初始化录音并启动更新任务
    public final void startRecording() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // getMinBufferSize reports failure through these error codes, which are checked before
        // they could be passed to the constructor.
        if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            PermissionUtils.showToast(this, getString(R.string.error_audio_init_failed));
            return;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // A recorder that fails to initialize makes this return with recording still false, so no
        // task is started.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            PermissionUtils.showToast(this, getString(R.string.error_audio_init_failed));
            return;
        }

        // Statistics are reset before the threads start, so the tasks begin from fresh values.
        // sampleCount starts at 1, one past the x value of the restored (0,0) point.
        recording = true;
        maxDb = Float.NEGATIVE_INFINITY;
        avgDb = Double.NEGATIVE_INFINITY;
        lastSampleTime = 0;
        sumDb = 0.0;
        minDb = Float.POSITIVE_INFINITY;
        sampleCount = 1;

        synchronized (entries) {
            entries.clear();
            entries.add(new Entry(0f, 0f));
        }

        updateDisplay();
        // Recording starts before the reader thread is created, so that thread always has an
        // active recorder.
        audioRecord.startRecording();

        // 启动音频录制
        new Thread(new DecibelMeterTask(this, 0)).start();

        // 启动UI更新任务
        updateHandler = new Handler(Looper.getMainLooper());
        // Kept in a field so stopRecording can remove it; its first run comes 100 ms after start.
        updateRunnable = new DecibelMeterTask(this, 1);
        updateHandler.postDelayed(updateRunnable, 100);
    }

    // 停止测量
    public final void stopRecording() {
        // The flag is cleared first. The recorder is stopped only while it is recording, then
        // released and nulled whenever it exists.
        recording = false;
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }

        // 停止UI更新任务
        if (updateHandler != null && updateRunnable != null) {
            // This only removes a pending post; a run already in progress still finishes.
            updateHandler.removeCallbacks(updateRunnable);
        }
        updateDisplay();
    }

    // 更新显示
    public final void updateDisplay() {
        if (recording) {
            startStopButton.setText(R.string.stop_measuring);
            startStopButton.setBackgroundColor(getResources().getColor(R.color.md_theme_error, null));
            statusView.setText(R.string.measuring);
            statusView.setTextColor(getResources().getColor(R.color.green_500, null));
        } else {
            startStopButton.setText(R.string.start_measuring);
            startStopButton.setBackgroundColor(getResources().getColor(R.color.md_theme_primary, null));
            statusView.setText(R.string.stopped);
            statusView.setTextColor(getResources().getColor(R.color.md_theme_onBackground, null));
        }

        // The same decibel_value format is used for the float fields and for the double avgDb.
        currentDecibelView.setText(getString(R.string.decibel_value, currentDb));
        if (maxDb != Float.NEGATIVE_INFINITY) {
            maxDecibelView.setText(getString(R.string.decibel_value, maxDb));
        } else {
            maxDecibelView.setText(getString(R.string.decibel_value, 0f));
        }
        if (avgDb != Double.NEGATIVE_INFINITY) {
            avgDecibelView.setText(getString(R.string.decibel_value, avgDb));
        } else {
            avgDecibelView.setText(getString(R.string.decibel_value, 0f));
        }
        if (minDb != Float.POSITIVE_INFINITY) {
            minDecibelView.setText(getString(R.string.decibel_value, minDb));
        } else {
            minDecibelView.setText(getString(R.string.decibel_value, 0f));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After stopRecording, a recorder can still be left over from a start that failed the
        // STATE_INITIALIZED check, so it is released here as well.
        if (recording) {
            stopRecording();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
