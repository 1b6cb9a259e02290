/*
 * Handles the unit converter's buttons. The unit branches hand off to the activity's static
 * picker, passing true for the input unit and false for the result unit, and the swap refreshes
 * the screen itself.
 */
package app.ui;

import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.UnitConverterActivity;

public final class UnitConverterClickListener implements View.OnClickListener {

    public final int action;
    public final UnitConverterActivity activity;

    public UnitConverterClickListener(UnitConverterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: close, 1 and 2: pick the input or result unit, others swap the units
        switch (action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                UnitConverterActivity.showUnitPicker(this.activity, true);
                return;
            case 2:
                UnitConverterActivity.showUnitPicker(this.activity, false);
                return;
            default:
                // Swapping goes through a temporary, so input 0 and result 1 become input 1 and
                // result 0; the buttons and the result are then redrawn.
                int inputIndex = activity.inputUnitIndex;
                activity.inputUnitIndex = activity.resultUnitIndex;
                activity.resultUnitIndex = inputIndex;
                activity.updateUnitButtons();
                UnitConverterActivity.updateResult(activity);
                return;
        }
    }
}
