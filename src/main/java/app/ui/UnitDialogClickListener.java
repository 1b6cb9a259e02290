/*
 * Applies a unit picked from a list dialog. The clicked item index becomes the input or result
 * unit index, depending on firstUnit. The unit buttons and the converted result are then refreshed
 * from the new indexes.
 */
package app.ui;

import android.content.DialogInterface;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.UnitConverterActivity;

public final class UnitDialogClickListener implements DialogInterface.OnClickListener {
    public final UnitConverterActivity activity;
    public final boolean firstUnit;

    public UnitDialogClickListener(UnitConverterActivity activity, boolean firstUnit) {
        this.activity = activity;
        this.firstUnit = firstUnit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.firstUnit) {
            activity.inputUnitIndex = which;
        } else {
            activity.resultUnitIndex = which;
        }
        activity.updateUnitButtons();
        UnitConverterActivity.updateResult(activity);
    }
}
