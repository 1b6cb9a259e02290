/*
 * Replaces the default back action on the speed screen with an exit confirmation dialog, and also
 * brings the screen's buttons back into view.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

/**
 * Back on the speed screen asks before leaving, as its exit button does.
 */
public final class SpeedBackCallback extends OnBackPressedCallback {
    public final SpeedMeasureActivity activity;

    public SpeedBackCallback(SpeedMeasureActivity activity) {
        // Created enabled, so back is intercepted from the start until the callback is disabled.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.showAlertDialog(R.string.tip_exit, -1, R.string.common_cancel, R.string.common_ok, null, new ExitDialogListener(activity, 0));
        activity.showButtonsTemporarily();
    }
}
