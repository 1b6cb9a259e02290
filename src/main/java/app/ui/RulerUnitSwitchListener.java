/*
 * Forwards each change of the switch to the ruler view, as unit type 1 when checked and 0 when
 * not.
 */
package app.ui;

import android.widget.CompoundButton;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.RulerActivity;

/**
 * Check listener of the ruler's unit switch: checked measures in centimetres (1), unchecked in
 * inches (0).
 */
public final class RulerUnitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public RulerUnitSwitchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((RulerActivity) target).rulerView.setUnitType(isChecked ? 1 : 0);
    }
}
