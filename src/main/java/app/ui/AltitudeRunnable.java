/*
 * Wraps one of two activity actions in a Runnable, chosen by the code given at construction:
 * starting the location service or starting the camera preview. The activity reference and the
 * code stay fixed for the life of the instance.
 */
package app.ui;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

public final class AltitudeRunnable implements Runnable {
    public final AltitudeMeasureActivity activity;
    public final int action;

    public AltitudeRunnable(AltitudeMeasureActivity altitudeMeasureActivity, int action) {
        this.action = action;
        this.activity = altitudeMeasureActivity;
    }

    @Override
    public final void run() {
        // Value 0 starts the location service. Any other value starts the preview.
        switch (this.action) {
            case 0:
                this.activity.startLocationService();
                break;
            default:
                AltitudeMeasureActivity.startPreview(this.activity);
                break;
        }
    }
}
