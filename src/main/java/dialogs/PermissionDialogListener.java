/*
 * Turns an OK click into a camera permission request on the altitude screen. The activity is
 * reached through the AltitudeClickListener held as target, and an AltitudeRunnable built with 1
 * is the action passed along for the grant.
 */
package dialogs;

import android.content.DialogInterface;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import app.ui.AltitudeClickListener;
import app.ui.AltitudeRunnable;

import permission.PermissionHelper;

/**
 * Case 1: OK on the altitude screen's camera dialog asks for the camera permission, then starts
 * the preview.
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
        // Every id takes this branch because case 1 shares it with default. A target that is not
        // an AltitudeClickListener fails the cast with ClassCastException.
        switch (id) {
            case 1:
            default: {
                AltitudeMeasureActivity activity = ((AltitudeClickListener) target).activity;
                activity.requestPermissions(R.string.error_camera_permission, new AltitudeRunnable(activity, 1), PermissionHelper.cameraPermission());
                break;
            }
        }
    }
}
