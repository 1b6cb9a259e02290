/*
 * Ties the camera's lifetime to the preview TextureView's surface. When the surface becomes
 * available, the back camera is chosen for its size and opened; when it is destroyed, the camera
 * is closed. Size changes only log, and frame updates do nothing.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

public final class AltitudeSurfaceListener implements TextureView.SurfaceTextureListener {
    public final AltitudeMeasureActivity activity;

    public AltitudeSurfaceListener(AltitudeMeasureActivity altitudeMeasureActivity) {
        this.activity = altitudeMeasureActivity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        activity.selectBackCamera(width, height);
        activity.openCamera();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i("i", "onSurfaceTextureSizeChanged");

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i("i", "onSurfaceTextureDestroyed");
        activity.closeCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
