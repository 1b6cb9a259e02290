package app.ui;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

public final class AltitudeRunnable implements Runnable {
    public final AltitudeMeasureActivity activity;
    public final int switching;

    public AltitudeRunnable(AltitudeMeasureActivity altitudeMeasureActivity, int i) {
        this.switching = i;
        this.activity = altitudeMeasureActivity;
    }

    @Override
    public final void run() {
        // Value 0 starts the location service. Any other value starts the preview.
        switch (this.switching) {
            case 0:
                this.activity.startLocationService();
                break;
            default:
                AltitudeMeasureActivity.startPreview(this.activity);
                break;
        }
    }
}
