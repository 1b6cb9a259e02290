/*
 * Capture callback that keeps every default and adds no per-frame handling.
 */
package app.ui;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
