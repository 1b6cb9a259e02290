package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

import app.ui.ExitDialogListener;

/**
 * Back on the speed screen asks before leaving, as its exit button does.
 */
public final class p0_2 extends OnBackPressedCallback {
    public final SpeedMeasureActivity activity;

    public p0_2(SpeedMeasureActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.showAlertDialog(R.string.tip_exit, -1, R.string.common_cancel, R.string.common_ok, null, new ExitDialogListener(activity, 0));
        activity.showButtonsTemporarily();
    }
}
