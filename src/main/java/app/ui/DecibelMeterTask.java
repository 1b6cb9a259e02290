/*
 * Runs the decibel meter screen through two instances sharing one DecibelMeterActivity. The
 * reading instance loops over audio buffers and updates the current, maximum, minimum and average
 * level fields. The charting instance copies the latest level into a line chart of at most 100
 * points. The entries list is locked while it changes, but the level fields are written by one
 * instance and read by the other without a lock.
 */
package app.ui;

import android.media.AudioRecord;

import com.github.mikephil.charting.data.Entry;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.DecibelMeterActivity;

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
                DecibelMeterActivity meter = activity;
                short[] buf = new short[meter.bufferSize / 2];
                while (meter.recording) {
                    AudioRecord audioRecord = meter.audioRecord;
                    int read = audioRecord.read(buf, 0, buf.length);
                    // A read of zero or a negative result skips the update, and the loop reads
                    // again while recording stays true.
                    if (read > 0) {
                        double sum = 0;
                        for (int i = 0; i < read; i++)
                            sum += buf[i] * buf[i];
                        // RMS amplitude converted to decibels
                        double rms = Math.sqrt(sum / read);
                        // Level in dB relative to amplitude 1. For example, rms 1000 gives 60 dB
                        // and rms 32767 about 90.3 dB. Silence gives 0 instead of negative
                        // infinity.
                        float db = (rms == 0) ? 0 : (float) (20 * Math.log10(rms / 1));
                        meter.currentDb = db;
                        if (db > meter.maxDb) meter.maxDb = db;
                        // minDb takes only positive levels, so silent buffers never pull it to 0.
                        // The average still counts every non-empty read, silent ones included.
                        if (db < meter.minDb && db > 0) meter.minDb = db;
                        meter.lastSampleTime++;
                        meter.sumDb += db;
                        meter.avgDb = meter.sumDb / meter.lastSampleTime;
                    }
                }
                break;
            }
            default: {
                DecibelMeterActivity meter = activity;
                ArrayList<Entry> entries = meter.entries;
                update: {
                    if (entries != null) {
                        synchronized (entries) {
                            if (Float.isNaN(meter.currentDb) || Float.isInfinite(meter.currentDb)) {
                                // Breaking out still reaches postDelayed, so polling continues
                                // after a NaN or infinite level.
                                break update;
                            }
                            meter.entries.add(new Entry(meter.sampleCount, meter.currentDb));
                            // Keep only the last 100 samples and renumber their positions
                            if (meter.entries.size() > 100) {
                                meter.entries.remove(0);
                                for (int i = 0; i < meter.entries.size(); i++)
                                    meter.entries.get(i).x = i;
                            } else {
                                meter.sampleCount++;
                            }
                            meter.dataSet.notifyDataSetChanged();
                        }
                        // A line needs two points, so the chart is redrawn only from the second
                        // entry on.
                        if (meter.entries.size() >= 2) {
                            meter.decibelChart.notifyDataSetChanged();
                            meter.decibelChart.invalidate();
                        }
                        meter.updateDisplay();
                    }
                }
                meter.updateHandler.postDelayed(this, 100);
                break;
            }
        }
    }
}
