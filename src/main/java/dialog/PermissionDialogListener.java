/*
 * Serves as both the dialog's OK handler and the action run after a grant. onClick hands this same
 * object to the activity's permission request, and run later restarts locating. The location error
 * string is the denial message, and the fallback permission is asked for alongside the main one.
 */
package dialog;

import android.content.DialogInterface;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;

import permission.PermissionHelper;

/**
 * OK on the GPS distance screen's explanation dialog asks for the location permission; once it
 * is granted, locating starts for the same source (1 start, 2 end).
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener, Runnable {
    public final GpsDistanceActivity activity;
    public final int source;

    public PermissionDialogListener(GpsDistanceActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(R.string.error_location_permission, this,
                PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission());
    }

    @Override
    public final void run() {
        // Stored on the activity before startLocating is called, so it is already set while that
        // call runs.
        activity.pendingSource = source;
        activity.startLocating();
    }
}
