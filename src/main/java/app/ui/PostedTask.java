/*
 * Runs one of several repeating or one-shot jobs chosen by id, each on a target cast to the screen
 * or service it expects. The periodic cases repost themselves on the target's own handler, so they
 * keep running until removed from it.
 */
package app.ui;

import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.github.mikephil.charting.data.Entry;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

import java.util.ArrayList;

/**
 * Posted tasks: 7 refreshes the altitude screen's date every 10 s, 8 tells a screen that ads are
 * ready, 9 adds a metal detector chart point every 100 ms, 14 starts the location service's
 * updates from the best enabled provider.
 */
public final class PostedTask implements Runnable {
    public final int id;
    public final Object target;

    public PostedTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 7: {
                AltitudeMeasureActivity activity = (AltitudeMeasureActivity) target;
                activity.updateDate();
                // Reposts itself, so the date refresh keeps running every 10 s until it is removed
                // from this handler.
                activity.handler.postDelayed(this, 10000L);
                break;
            }
            case 8:
                ((BaseActivity) target).onPermissionsGranted();
                break;
            case 9: {
                MetalDetectorActivity activity = (MetalDetectorActivity) target;
                // A NaN baseline means not calibrated, so the raw field is plotted; after
                // calibration the offset from the baseline is plotted instead.
                float value = Float.isNaN(activity.calibratedBaseline) ? activity.currentField : activity.currentField - activity.calibratedBaseline;
                ArrayList<Entry> entries = activity.chartEntries;
                entries.add(new Entry(activity.sampleCounter, value));
                // Keeps a 100-point window. If sampleCounter starts at 0, points take x 0..99 and
                // the counter reaches 100. The 101st point enters at x 100, the oldest is dropped
                // and all are renumbered 0..99, and the counter stays at 100 from then on.
                if (entries.size() > 100) {
                    entries.remove(0);
                    for (int i = 0; i < entries.size(); i++) {
                        entries.get(i).x = i;
                    }
                } else {
                    activity.sampleCounter++;
                }
                // Both the data set and the chart must be told of the change before invalidate
                // redraws it.
                activity.dataSet.notifyDataSetChanged();
                activity.magneticChart.notifyDataSetChanged();
                activity.magneticChart.invalidate();
                activity.pollHandler.postDelayed(this, 100);
                break;
            }
            // Taken by id 14 and by any id not listed above. Without a location manager nothing is
            // requested.
            default: {
                LocationService service = (LocationService) target;
                if (service.locationManager == null) {
                    return;
                }
                // Only enabled providers are considered; when none is enabled, it falls back to
                // GPS.
                service.provider = service.locationManager.getBestProvider(service.criteria, true);
                if (service.provider == null) {
                    service.provider = LocationManager.GPS_PROVIDER;
                }
                try {
                    // From Android 11 the updates go to the service's executor, earlier to the
                    // main looper. Both ask for at most one update a second with no minimum
                    // distance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        service.locationManager.requestLocationUpdates(service.provider, 1000L, 0f, service.executor, service);
                    } else {
                        service.locationManager.requestLocationUpdates(service.provider, 1000L, 0f, service, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // A missing permission or an unknown provider is only logged, so no updates
                    // start and nothing is retried here.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
