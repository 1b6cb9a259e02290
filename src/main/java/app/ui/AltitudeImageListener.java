/*
 * Turns each JPEG frame from the activity's ImageReader into a Bitmap rotated by the activity's
 * imageRotation. It then passes the Bitmap to the UI thread through a SwitchRunnable with code 4.
 * An exception while reading or decoding is printed and that frame is dropped. The acquired Image
 * is closed in every case, which frees the reader's single slot for the next frame.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import tasks.SwitchRunnable;

import java.nio.ByteBuffer;

public final class AltitudeImageListener implements ImageReader.OnImageAvailableListener {
    public final AltitudeMeasureActivity activity;

    public AltitudeImageListener(AltitudeMeasureActivity altitudeMeasureActivity) {
        this.activity = altitudeMeasureActivity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        AltitudeMeasureActivity measureActivity = this.activity;
        Image image = null;

        try {
            image = imageReader.acquireLatestImage();
            // Plane 0 carries the whole JPEG, since the reader is created with ImageFormat.JPEG.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Matrix matrix = new Matrix();
            matrix.setRotate(measureActivity.imageRotation);
            // For 90 or 270 degrees the width and height swap, so a 640x480 frame becomes 480x640;
            // at 0 degrees the matrix leaves the pixels unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            measureActivity.runOnUiThread(new SwitchRunnable(this, bitmap, 4, false));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                image.close();
            }
        }
    }
}
