/*
 * Chooses by mode what a click does; the target is cast to the screen each mode expects. Modes
 * other than 4 and 5 finish the target activity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.DecibelMeterActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;

import permission.PermissionHelper;

/**
 * Click handler shared by several screens. Case 4 starts or stops the decibel meter, asking for
 * the microphone first; case 5 takes the current field as the metal detector's baseline; case 6
 * closes the settings screen.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ToolClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4:
                DecibelMeterActivity meter = (DecibelMeterActivity) target;
                // Works as a toggle on the meter's recording flag.
                if (meter.recording) {
                    meter.stopRecording();
                } else if (PermissionHelper.recordAudioPermission().isGranted(meter)) {
                    meter.startRecording();
                } else {
                    // startRecording is passed as the action to run once the permission is
                    // granted, together with the error_audio_permission message.
                    meter.requestPermissions(R.string.error_audio_permission, meter::startRecording, PermissionHelper.recordAudioPermission());
                }
                return;
            case 5:
                MetalDetectorActivity detector = (MetalDetectorActivity) target;
                // Without a magnetometer or a first reading there is nothing to take as baseline.
                if (detector.magnetometer == null || detector.currentField == 0f) {
                    return;
                }
                // This is the baseline that PostedTask's chart loop subtracts from each later
                // reading; while it is NaN, that loop plots raw values.
                detector.calibratedBaseline = detector.currentField;
                detector.refreshCalibrationUi();
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
