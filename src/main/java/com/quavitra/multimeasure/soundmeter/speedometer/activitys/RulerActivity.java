/*
 * Builds the ruler screen and its calibration dialog. onCreate stores the RulerView in rulerView
 * and attaches listeners to the unit switch, the calibrate text and long presses on the ruler.
 * showCalibrateDialog reads the ruler's unit type and DPI source from that same field, so it can
 * only run after onCreate has set it. The dialog's reading and true-value fields go to
 * CalibrationConfirmListener, and its neutral button goes to RulerClickListener.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AlertDialog;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.ruler.RulerView;

import app.ui.BaseActivity;
import app.ui.RulerLongClickListener;
import app.ui.RulerClickListener;
import app.ui.CalibrationConfirmListener;
import app.ui.ScreenClickListener;
import app.ui.RulerUnitSwitchListener;

import java.util.Locale;

public class RulerActivity extends BaseActivity {
    /**
     * Set in onCreate and read by showCalibrateDialog, so it stays null until the layout has been
     * inflated.
     */
    public RulerView rulerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        rulerView = findViewById(R.id.ruler_view);

        SwitchCompat sensorSwitch = findViewById(R.id.switch_ruler);

        sensorSwitch.setOnCheckedChangeListener(new RulerUnitSwitchListener(3, this));

        findViewById(R.id.tv_calibrate).setOnClickListener(new ScreenClickListener(8, this));

        rulerView.setOnLongClickListener(new RulerLongClickListener(this));
    }

    public static void showCalibrateDialog(RulerActivity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_calibrate, null);

        TextView calibrateMessage = dialogView.findViewById(R.id.tv_calibrate_message);
        EditText calibrateReading = dialogView.findViewById(R.id.et_calibrate_reading);
        EditText calibrateTrue = dialogView.findViewById(R.id.et_calibrate_true);
        TextView calibrateUnit1 = dialogView.findViewById(R.id.tv_calibrate_unit_1);
        TextView calibrateUnit2 = dialogView.findViewById(R.id.tv_calibrate_unit_2);

        // Only unit type 1 counts as centimetres; every other value gets the inch label and the
        // inch default.
        boolean isCm = activity.rulerView.getUnitType() == 1;
        String unitName = activity.getString(isCm ? R.string.ruler_calibrate_unit_cm : R.string.ruler_calibrate_unit_inch);
        calibrateUnit1.setText(unitName);
        calibrateUnit2.setText(unitName);

        // 3.37 × 2.54 = 8.5598, which rounds to 8.56, so both defaults describe the same length.
        // Locale.US keeps the decimal mark a dot whatever the device locale.
        float defaultTrueValue = isCm ? 8.56f : 3.37f;
        calibrateTrue.setText(String.format(Locale.US, "%.2f", defaultTrueValue));

        String source = activity.rulerView.getDpiSource();
        String sourceDesc;
        // Because the literal is the receiver, a null source falls through to the system
        // description instead of throwing.
        if ("USER_CALIBRATION".equals(source)) {
            sourceDesc = activity.getString(R.string.ruler_calibrate_source_user);
        } else if ("DEVICE_DATABASE".equals(source)) {
            sourceDesc = activity.getString(R.string.ruler_calibrate_source_db);
        } else {
            sourceDesc = activity.getString(R.string.ruler_calibrate_source_system);
        }
        calibrateMessage.setText(activity.getString(R.string.ruler_calibrate_message, sourceDesc));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ruler_calibrate_title);
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.ruler_calibrate_apply,
                new CalibrationConfirmListener(activity, calibrateReading, calibrateTrue));

        // With a null listener the cancel button only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);

        // Neutral "reset" button
        RulerClickListener resetListener = new RulerClickListener(activity, 0);
        builder.setNeutralButton(R.string.ruler_calibrate_reset, resetListener);

        builder.show();
    }
}
