package app.ui;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.view.Surface;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import java.util.Arrays;

public final class AltitudeCameraStateCallback extends CameraDevice.StateCallback {
    public final AltitudeMeasureActivity activity;

    public AltitudeCameraStateCallback(AltitudeMeasureActivity measureActivity) {
        this.activity = measureActivity;
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        // The device is stored even when the texture view is not yet available. In that case no
        // request or session is created.
        AltitudeMeasureActivity measureActivity = this.activity;
        measureActivity.cameraDevice = cameraDevice;
        if (measureActivity.cameraDevice != null) {
            int rotation;
            try {
                if (measureActivity.textureView.isAvailable()) {
                    measureActivity.captureRequestBuilder = measureActivity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    // The display rotation constant (0-3) in degrees.
                    rotation = measureActivity.getWindowManager().getDefaultDisplay().getRotation() * 90;
                    // Orientation of the captured JPEG from sensor orientation, display rotation and lens facing
                    if (rotation == -1) {
                        rotation = 0;
                    } else {
                        int sensorOrientation = measureActivity.cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        // Rounds the rotation to the nearest multiple of 90. It is added for back
                        // lenses and subtracted for front ones, then wrapped into 0..359. Example:
                        // sensor 270, rotation 90 (ROTATION_90), front lens gives (270-90+360)%360
                        // = 180.
                        int roundedRotation = (rotation + 45) / 90 * 90;
                        boolean frontFacing = measureActivity.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT;
                        rotation = (sensorOrientation + (!frontFacing ? roundedRotation : -roundedRotation) + 360) % 360;
                    }
                    measureActivity.imageRotation = rotation;
                    measureActivity.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // JPEG frames at preview size with at most one image held. The listener runs
                    // on this thread's looper because the handler is null.
                    measureActivity.imageReader = ImageReader.newInstance(measureActivity.previewSize.getWidth(), measureActivity.previewSize.getHeight(), ImageFormat.JPEG, 1);
                    measureActivity.imageReader.setOnImageAvailableListener(new AltitudeImageListener(measureActivity), null);
                    Surface surface = measureActivity.imageReader.getSurface();
                    // The reader surface is the only output. The texture view is checked for
                    // availability but is not a capture target.
                    measureActivity.captureRequestBuilder.addTarget(surface);
                    measureActivity.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface}), new AltitudeSessionCallback(measureActivity), null);
                }
            } catch (CameraAccessException e) {
                // On an access failure the camera is closed and the preview hidden, so the next
                // AR tap opens it again.
                e.printStackTrace();
                measureActivity.closeCamera();
            }
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        // The activity's device is closed and cleared, so later checks such as the session
        // callback's see null.
        CameraDevice cameraDevice2 = this.activity.cameraDevice;
        if (cameraDevice2 != null) {
            cameraDevice2.close();
            this.activity.cameraDevice = null;
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int error) {
        CameraDevice cameraDevice2 = this.activity.cameraDevice;
        if (cameraDevice2 != null) {
            cameraDevice2.close();
            this.activity.cameraDevice = null;
        }
    }
}
