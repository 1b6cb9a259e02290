/*
 * Handles the confirm button of the ruler calibration dialog. It parses the displayed and actual
 * lengths from two fields and rejects unparsable or out-of-range values with a toast. Otherwise it
 * sets the ratio of actual to displayed length as the ruler's calibration factor.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.RulerActivity;
import com.quavitra.ruler.RulerView;

import util.PermissionUtils;

public final class CalibrationConfirmListener implements DialogInterface.OnClickListener {

    public final RulerActivity activity;
    public final EditText inputLength;
    public final EditText actualLength;

    public CalibrationConfirmListener(RulerActivity activity, EditText inputLength, EditText actualLength) {
        this.activity = activity;
        this.inputLength = inputLength;
        this.actualLength = actualLength;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String inputText = this.inputLength.getText().toString().trim();
        String actualText = this.actualLength.getText().toString().trim();
        float displayed;
        float actual;
        try {
            // Empty or non-numeric text throws here and ends the click with the invalid-input
            // toast.
            displayed = Float.parseFloat(inputText);
            actual = Float.parseFloat(actualText);
        } catch (NumberFormatException e) {
            PermissionUtils.showToast(activity, activity.getString(R.string.ruler_calibrate_invalid));
            return;
        }
        // Both lengths must lie in 1 to 30 inclusive.
        if (displayed < 1.0f || displayed > 30.0f || actual < 1.0f || actual > 30.0f) {
            PermissionUtils.showToast(activity, activity.getString(R.string.ruler_calibrate_invalid));
            return;
        }
        // Displayed 10 and actual 12 give 1.2, which is accepted; displayed 5 and actual 20 give
        // 4.0, above 2.0, so the factor toast is shown instead.
        float factor = actual / displayed;
        if (factor < 0.5f || factor > 2.0f) {
            PermissionUtils.showToast(activity, activity.getString(R.string.ruler_calibrate_factor_invalid));
            return;
        }
        RulerView rulerView = activity.rulerView;
        if (displayed <= 0.0f) {
            throw new IllegalArgumentException("displayedLength must be > 0");
        }
        if (actual <= 0.0f) {
            throw new IllegalArgumentException("actualLength must be > 0");
        }
        rulerView.setCalibrationFactor(factor);
        PermissionUtils.showToast(activity, activity.getString(R.string.ruler_calibrate_done));
    }
}
