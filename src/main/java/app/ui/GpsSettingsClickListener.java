/*
 * Dialog button handler for the GPS distance screen: mode 0 starts locating, and any other mode
 * opens the system location source settings.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;

public final class GpsSettingsClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final GpsDistanceActivity activity;

    public GpsSettingsClickListener(GpsDistanceActivity gpsDistanceActivity, int mode) {
        this.mode = mode;
        this.activity = gpsDistanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GpsDistanceActivity gpsDistanceActivity = this.activity;
        switch (mode) {
            case 0: {
                gpsDistanceActivity.startLocating();
                break;
            }
            default: {
                try {
                    // Starting the settings screen can throw, for example when no activity handles
                    // the action. The exception is logged, and the click then does nothing.
                    gpsDistanceActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
