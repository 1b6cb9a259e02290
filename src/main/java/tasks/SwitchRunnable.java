/*
 * One Runnable type for two jobs, chosen by id. owner and payload change type with id, so a wrong
 * pairing fails a cast. The save path always ends by messaging its handler, whose callback then
 * restores the screen.
 */
package tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import app.ui.AltitudeClickListener;
import app.ui.AltitudeImageListener;

import java.io.OutputStream;

/**
 * Case 4 shows a camera still on the altitude screen (UI thread). Case 5 saves the altitude
 * screen's capture area as a JPEG in Pictures and reports 1 (saved) or 0 to the handler.
 */
public final class SwitchRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    public final int id;

    public SwitchRunnable(Object owner, Object payload, int id, boolean unused) {
        this.owner = owner;
        this.payload = payload;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 4: {
                AltitudeImageListener listener = (AltitudeImageListener) owner;
                // A null pictureView drops the bitmap without error.
                if (listener.activity.pictureView != null) {
                    listener.activity.pictureView.setImageBitmap((Bitmap) payload);
                }
                break;
            }
            // Every id other than 4 saves. Here payload must be a Handler.
            default: {
                AltitudeClickListener listener = (AltitudeClickListener) owner;
                boolean saved = false;
                try {
                    View view = listener.activity.captureImageView;
                    // Copies the view as currently drawn, at its laid-out size. A width or height
                    // of 0 makes createBitmap throw, which the catch turns into a failure report.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "altitude_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // RELATIVE_PATH exists only from Android 10 (Q), so older versions use the
                    // collection's default location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    }
                    ContentResolver resolver = listener.activity.getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        try (OutputStream out = resolver.openOutputStream(uri)) {
                            // Quality 90. saved stays false if no stream opens or compression
                            // fails, and try-with-resources closes the stream either way.
                            saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Handler) payload).sendEmptyMessage(saved ? 1 : 0);
                break;
            }
        }
    }
}
