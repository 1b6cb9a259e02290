/*
 * Turns each LocationService broadcast into text on one of two screens. id chooses the screen, and
 * target must be that screen's activity. A broadcast without a LocationData extra is ignored.
 */
package location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

import java.util.Locale;

/**
 * Receives LocationService's local broadcasts: case 1 fills the altitude screen, case 2 the speed
 * screen. Values sent as the large negative "absent" marker show as "--".
 */
public final class LocationReceiver extends BroadcastReceiver {
    public final int id;
    public final Object target;

    public LocationReceiver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * The threshold lies just above both markers, so the float -2.1474836E9 and the double
     * -2.147483647E9 both count as absent.
     */
    public static boolean isAbsent(double value) {
        return value <= -2.147483E9;
    }

    public static void show(TextView view, String format, double value) {
        view.setText(isAbsent(value) ? "--" : String.format(Locale.getDefault(), format, value));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LocationData data = (LocationData) intent.getSerializableExtra("location");
        if (data == null) {
            return;
        }
        switch (id) {
            case 1: {
                AltitudeMeasureActivity activity = (AltitudeMeasureActivity) target;
                activity.statusView.setVisibility(View.GONE);
                show(activity.altitudeView, "%.1f m", data.getAltitude());
                // A marker speed is passed on unconverted so show still sees it as absent. A real
                // 10 m/s becomes 36.0 km/h.
                show(activity.speedView, "%.1f km/h", isAbsent(data.getSpeed()) ? data.getSpeed() : data.getSpeed() * 3.6);
                show(activity.latitudeView, "%.6f", data.getLatitude());
                show(activity.longitudeView, "%.6f", data.getLongitude());
                show(activity.accuracyView, "±%.1f m", data.getAccuracy());
                // Shown as used over total, for example 7/12.
                activity.satelliteCountView.setText(data.getUsedSatelliteCount() + "/" + data.getSatelliteCount());
                break;
            }
            default: {
                SpeedMeasureActivity activity = (SpeedMeasureActivity) target;
                double distance = intent.getDoubleExtra("totalDistance", 0);
                double average = intent.getDoubleExtra("averageSpeed", 0);
                // A negative speed, including the absent marker, shows 0. Otherwise m/s is
                // converted to km/h and rounded: 12.5 m/s gives 45.
                int kmh = data.getSpeed() < 0 ? 0 : Math.round(data.getSpeed() * 3.6f);
                activity.speedometer.speedTo(kmh);
                activity.speedText.setText(String.valueOf(kmh));
                activity.speedOnlyNumText.setText(String.valueOf(kmh));
                // The session maximum lives on the activity, so the max text changes only when a
                // new high arrives.
                if (kmh > activity.maxSpeedValue) {
                    activity.maxSpeedValue = kmh;
                    activity.speedMaxText.setText(String.valueOf(kmh));
                }
                // Average is read as m/s and distance as metres, so 1234 m shows as 1.23. Decimal
                // formatting follows the default locale.
                activity.speedAvgText.setText(String.format(Locale.getDefault(), "%.1f", average * 3.6));
                activity.totalDistanceText.setText(String.format(Locale.getDefault(), "%.2f", distance / 1000));
                activity.statusText.setVisibility(View.GONE);
                // A fix has arrived, so the pending weak-GPS tip is removed from the activity's
                // handler.
                activity.handler.removeCallbacks(activity.weakGpsTipRunnable);
                break;
            }
        }
    }
}
