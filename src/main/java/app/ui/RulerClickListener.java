/*
 * Resets the ruler's calibration in two steps. The first click opens a confirmation dialog whose
 * OK button carries a second listener of this class that does the reset.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.RulerActivity;
import com.quavitra.ruler.RulerView;

public final class RulerClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final RulerActivity activity;

    public RulerClickListener(RulerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0 asks before resetting the calibration, any other action resets it
        switch (action) {
            case 0:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.ruler_calibrate_title);
                dialogBuilder.setMessage(R.string.ruler_calibrate_reset_confirm);
                dialogBuilder.setPositiveButton(android.R.string.ok, new RulerClickListener(activity, 1));
                // Cancel has no listener, so it only closes the dialog without resetting.
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.show();
                return;
            default:
                RulerView rulerView = activity.rulerView;
                // The factor goes back to 1.0 both in the view's own field and in its scale.
                rulerView.calibrationFactor = 1.0f;
                rulerView.scale.setFactor(1.0f);
                // dpiSourceType becomes 2 when a device spec is present, else 3 when the display
                // reports a positive vertical dpi, else 4.
                if (rulerView.deviceSpec != null) {
                    rulerView.dpiSourceType = 2;
                } else if (rulerView.displayMetrics.ydpi > 0.0f) {
                    rulerView.dpiSourceType = 3;
                } else {
                    rulerView.dpiSourceType = 4;
                }
                // The stored calibration_factor entry is removed from the private
                // ruler_calibration preferences. apply writes in the background, and invalidate
                // then redraws the ruler.
                rulerView.getContext().getSharedPreferences("ruler_calibration", Context.MODE_PRIVATE).edit().remove("calibration_factor").apply();
                rulerView.invalidate();
                return;
        }
    }
}
