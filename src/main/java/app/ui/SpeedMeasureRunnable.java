package app.ui;

import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

/**
 * Posted task for the speed screen. The action value picks which UI change runs when it executes.
 */
public final class SpeedMeasureRunnable implements java.lang.Runnable {

    public final int action;
    public final SpeedMeasureActivity activity;

    public SpeedMeasureRunnable(SpeedMeasureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 hides the buttons, any other action shows the weak GPS tip
        switch (action) {
            case 0:
                try {
                    // INVISIBLE keeps the buttons' layout space. Any exception, such as a missing
                    // view, is logged and ignored.
                    this.activity.findViewById(R.id.btn_layout).setVisibility(View.INVISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                SpeedMeasureActivity activity = this.activity;
                View view = activity.statusText;
                // If statusText is null, the tip is skipped.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    activity.statusText.setText(R.string.tip_gps_weak);
                    return;
                }
                return;
        }
    }

}
