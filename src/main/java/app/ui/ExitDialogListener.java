/*
 * Answers a button of a speed-screen dialog. The action code fixed at construction picks between
 * stopping the location service and closing the activity, or asking again for location permission.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;
import permission.PermissionHelper;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SpeedMeasureActivity activity;

    public ExitDialogListener(SpeedMeasureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SpeedMeasureActivity activity = this.activity;
        // 0 stops the location service and leaves, any other action asks for the location permission
        switch (action) {
            case 0:
                activity.stopService(new Intent(activity, LocationService.class));
                activity.finish();
                return;
            default:
                // Passes the error message resource, a LocationGrantedAction with code 12 for this
                // activity, and the primary and fallback location permission sets.
                activity.requestPermissions(R.string.error_location_permission, new LocationGrantedAction(12, activity), PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission());
                return;
        }
    }
}
