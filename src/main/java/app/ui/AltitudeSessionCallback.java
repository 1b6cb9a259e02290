/*
 * Takes the capture session built on the ImageReader surface. Once the session is configured, it
 * starts a repeating request from the activity's captureRequestBuilder so frames keep reaching
 * that reader. A failed configuration is ignored, and no request is started.
 */
package app.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

public final class AltitudeSessionCallback extends CameraCaptureSession.StateCallback {
    public final AltitudeMeasureActivity activity;

    public AltitudeSessionCallback(AltitudeMeasureActivity altitudeMeasureActivity) {
        this.activity = altitudeMeasureActivity;
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        AltitudeMeasureActivity measureActivity = this.activity;
        try {
            // Skips the request if the camera was closed before configuration finished, because
            // onDisconnected and onError set cameraDevice to null.
            if (measureActivity.cameraDevice != null) {
                cameraCaptureSession.setRepeatingRequest(measureActivity.captureRequestBuilder.build(), measureActivity.captureCallback, null);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }
}
