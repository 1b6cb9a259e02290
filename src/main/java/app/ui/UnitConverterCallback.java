package app.ui;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.UnitConverterActivity;
import unitpicker.PickerCallback;

/**
 * Holds the converter activity for unit picker callbacks.
 */
public final class UnitConverterCallback implements PickerCallback {
    public final UnitConverterActivity activity;

    public UnitConverterCallback(UnitConverterActivity unitConverterActivity) {
        this.activity = unitConverterActivity;
    }
}
