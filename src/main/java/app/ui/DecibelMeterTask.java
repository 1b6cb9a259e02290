package app.ui;

import android.media.AudioRecord;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.DecibelMeterActivity;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Mode 0 reads audio until recording is cleared. Any other mode adds one chart point and re-posts
 * itself on updateHandler every 100 ms.
 */
public final class DecibelMeterTask implements Runnable {
    public final int mode;
    public final DecibelMeterActivity activity;

    public DecibelMeterTask(DecibelMeterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DecibelMeterActivity a = activity;
                short[] buf = new short[a.bufferSize / 2];
                while (a.recording) {
                    AudioRecord audioRecord = a.audioRecord;
                    int read = audioRecord.read(buf, 0, buf.length);
                    if (read > 0) {
                        double sum = 0;
                        for (int i = 0; i < read; i++)
                            sum += buf[i] * buf[i];
                        // RMS amplitude converted to decibels
                        double rms = Math.sqrt(sum / read);
                        // The level is in dB relative to an amplitude of 1. An rms of 1000 gives
                        // 60 dB, and full scale (32767) gives about 90.3 dB. Silence reports 0
                        // instead of negative infinity.
                        float db = (rms == 0) ? 0 : (float) (20 * Math.log10(rms / 1));
                        a.currentDb = db;
                        if (db > a.maxDb) a.maxDb = db;
                        // Readings of 0 or below never lower minDb.
                        if (db < a.minDb && db > 0) a.minDb = db;
                        // Used as the sample count for the running average.
                        a.lastSampleTime++;
                        a.sumDb += db;
                        a.avgDb = a.sumDb / a.lastSampleTime;
                    }
                }
                break;
            }
            default: {
                DecibelMeterActivity a = activity;
                ArrayList entries = a.entries;
                update: {
                    if (entries != null) {
                        synchronized (entries) {
                            // A NaN or infinite reading skips the chart but still re-posts the
                            // task.
                            if (Float.isNaN(a.currentDb) || Float.isInfinite(a.currentDb)) {
                                break update;
                            }
                            a.entries.add(new Entry(a.sampleCount, a.currentDb));
                            // Keep only the last 100 samples and renumber their positions
                            if (a.entries.size() > 100) {
                                a.entries.remove(0);
                                for (int i = 0; i < a.entries.size(); i++)
                                    ((Entry) a.entries.get(i)).x = i;
                            } else {
                                a.sampleCount++;
                            }
                            IDataSet dataSet = a.dataSet;
                            dataSet.notifyChanged();
                        }
                        // The chart is redrawn only once it has at least two points.
                        if (a.entries.size() >= 2) {
                            a.decibelChart.notifyDataSetChanged();
                            a.decibelChart.invalidate();
                        }
                        a.updateDisplay();
                    }
                }
                a.updateHandler.postDelayed(this, 100);
                break;
            }
        }
    }
}
