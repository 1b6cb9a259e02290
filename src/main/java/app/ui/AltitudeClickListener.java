/*
 * Handles taps on the altitude screen's buttons, choosing what to do from the action code fixed at
 * construction. Action 0 closes the activity. Action 1 starts the camera preview when camera
 * permission is already granted; otherwise it shows a permission dialog whose listener is handed
 * this object. Every other code shows a loading dialog, hides the button panel and runs a
 * SwitchRunnable with code 5 on a new thread.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import tasks.SwitchRunnable;

import dialogs.PermissionDialogListener;

import handlers.HandlerCallback;

import permission.PermissionHelper;

import permissioncheck.PermissionChecker;

public final class AltitudeClickListener implements View.OnClickListener {
    public final AltitudeMeasureActivity activity;
    public final int action;

    public AltitudeClickListener(AltitudeMeasureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                PermissionChecker permissionChecker = PermissionHelper.cameraPermission();
                AltitudeMeasureActivity measureActivity = this.activity;
                if (permissionChecker.isGranted(measureActivity)) {
                    AltitudeMeasureActivity.startPreview(measureActivity);
                } else {
                    measureActivity.showAlertDialog(R.string.permission_title, R.string.permission_camera, R.string.common_ok, R.string.common_cancel, new PermissionDialogListener(1, this), null);
                }

                break;
            default:
                // The Handler binds to the looper of the thread running onClick, so
                // HandlerCallback runs there even though the worker thread holds the handler.
                Handler handler = new Handler(new HandlerCallback(1, this));
                activity.showLoadingDialog(null);
                activity.btnPanel.setVisibility(View.GONE);
                new Thread(new SwitchRunnable(this, handler, 5, false)).start();
                break;
        }
    }
}
