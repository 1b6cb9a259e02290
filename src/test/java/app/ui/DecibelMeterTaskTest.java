/*
 * Runs DecibelMeterTask by hand against a Robolectric-built DecibelMeterActivity, setting and
 * reading the activity's fields directly. One test feeds a fake microphone source to the recording
 * mode and checks the levels derived from it. Another drives the chart mode both by direct calls
 * and by idling the main looper, where the task reposts itself. The last test compares the chart
 * setup of two screens opened from home.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.DecibelMeterActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import testutil.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class DecibelMeterTaskTest {
    private final DecibelMeterActivity activity = Robolectric.buildActivity(DecibelMeterActivity.class).setup().get();

    private static void idle100() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void audioLoopTurnsTheLevelIntoDecibels() {
        // Each read fills the samples with 1000 and clears recording, so the task's loop stops
        // after this single read instead of waiting for more audio.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 1000);
                activity.recording = false;
                return size;
            }
        });
        activity.bufferSize = 200;
        activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 200);
        activity.audioRecord.startRecording();
        activity.recording = true;
        // Mode 0 is the recording loop and mode 1 the chart update; run() is called directly, so
        // the loop runs on the test thread.
        new DecibelMeterTask(activity, 0).run();
        // One constant read of 1000 makes current, max, min and mean all 60, which is
        // 20·log10(1000).
        assertEquals(60f, activity.currentDb, 1e-3f);
        assertEquals(60f, activity.maxDb, 1e-3f);
        assertEquals(60f, activity.minDb, 1e-3f);
        assertEquals(60.0, activity.avgDb, 1e-3);
        assertEquals(1, activity.lastSampleTime);
    }

    @Test
    public void chartTaskAddsPointsKeepsTheLast100AndSkipsNaN() {
        activity.updateHandler = new Handler(Looper.getMainLooper());
        activity.sampleCount = 1;
        activity.currentDb = 60f;
        DecibelMeterTask task = new DecibelMeterTask(activity, 1);
        task.run();
        // The entry list starts with one point. The new point takes the old sampleCount 1 as x and
        // currentDb 60 as y, and sampleCount then becomes 2.
        assertEquals(2, activity.entries.size());
        Entry point = activity.entries.get(1);
        assertTrue(point instanceof Entry);
        assertEquals(1f, point.x, 0f);
        assertEquals(60f, point.y, 0f);
        assertEquals(2, activity.sampleCount);
        assertEquals(60f, activity.dataSet.yMax, 0f);
        assertEquals(activity.getString(R.string.decibel_value, 60f), activity.currentDecibelView.getText().toString());
        // The run reposted itself on updateHandler, so 100 ms of idling adds a third point.
        idle100();
        assertEquals(3, activity.entries.size());

        // Pending reposts are removed first so the list can be refilled to exactly 100 points,
        // with x from 0 to 99.
        activity.updateHandler.removeCallbacks(task);
        activity.entries.subList(1, 3).clear();
        for (int i = 1; i < 100; i++) {
            activity.entries.add(new Entry(i, 50f));
        }
        activity.sampleCount = 100;
        // At 100 points the oldest is dropped and sampleCount stays 100. The loop below shows
        // every x renumbered to its index, with the new point at x 99.
        task.run();
        activity.updateHandler.removeCallbacks(task);
        assertEquals(100, activity.entries.size());
        assertEquals(100, activity.sampleCount);
        for (int i = 0; i < 100; i++) {
            assertTrue(activity.entries.get(i) instanceof Entry);
            assertEquals(i, activity.entries.get(i).x, 0f);
        }
        assertEquals(60f, activity.entries.get(99).y, 0f);

        // A NaN level adds no point, yet the run still reposts itself, so the next idle records 40
        // in the last slot.
        activity.currentDb = Float.NaN;
        task.run();
        assertEquals(100, activity.entries.size());
        activity.currentDb = 40f;
        idle100();
        assertEquals(40f, activity.entries.get(99).y, 0f);
    }

    @Test
    public void bothScreensConfigureTheirChartsAlike() {
        MainActivity home = AppDriver.home(true);
        DecibelMeterActivity decibel = AppDriver.openItem(home, R.id.item_fenbei);
        MetalDetectorActivity metal = AppDriver.openItem(home, R.id.item_jinshu);
        // The color is read with a null theme; both data sets must carry it as their only line
        // color and their only circle color.
        int color = home.getResources().getColor(R.color.md_theme_onBackground, null);
        LineChart[] charts = {decibel.decibelChart, metal.magneticChart};
        LineDataSet[] sets = {decibel.dataSet, metal.dataSet};
        for (int i = 0; i < 2; i++) {
            assertEquals(2, charts[i].getXAxis().mPosition);
            assertFalse(charts[i].getAxisRight().mEnabled);
            assertEquals(1, sets[i].mMode);
            assertEquals(Utils.convertDpToPixel(1.5f), sets[i].mLineWidth, 0f);
            assertEquals(Utils.convertDpToPixel(1f), sets[i].mCircleRadius, 0f);
            assertEquals(Collections.singletonList(color), sets[i].mColors);
            assertEquals(Collections.singletonList(color), sets[i].mCircleColors);
            assertFalse(sets[i].mDrawCircleHole);
            assertFalse(sets[i].mDrawValues);
        }
    }
}
