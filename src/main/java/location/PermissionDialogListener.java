/*
 * Turns the location dialog's positive click into a location permission request on the altitude
 * screen. The AltitudeRunnable built with 0 is the action for the grant, and the location error
 * string is the denial message.
 */
package location;

import android.content.DialogInterface;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import app.ui.AltitudeRunnable;

import permission.PermissionHelper;

/**
 * Case 2: "set it up now" on the altitude screen's location dialog asks for the location
 * permission, then starts the location service.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public PermissionDialogListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every id runs this branch. target must be the AltitudeMeasureActivity itself, unlike the
        // camera dialog's listener, which receives an AltitudeClickListener.
        switch (id) {
            case 2:
            default: {
                AltitudeMeasureActivity activity = (AltitudeMeasureActivity) target;
                activity.requestPermissions(R.string.error_location_permission, new AltitudeRunnable(activity, 0),
                        PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission());
                break;
            }
        }
    }
}
