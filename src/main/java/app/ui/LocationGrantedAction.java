/*
 * Runnable that starts the speed screen's location service; every id takes the same branch, so the
 * id never changes what runs.
 */
package app.ui;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

/**
 * Case 12: the speed screen's action once the location permission is granted.
 */
public final class LocationGrantedAction implements Runnable {
    public final int id;
    public final Object target;

    public LocationGrantedAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 12:
            default:
                ((SpeedMeasureActivity) target).startLocationService();
                break;
        }
    }
}
