/*
 * Recomputes the converted result after every edit of the watched text through the activity's
 * static updateResult. The before-change and on-change callbacks do nothing, so only the final
 * text counts.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.UnitConverterActivity;

public final class UnitConverterTextWatcher implements TextWatcher {
    public final UnitConverterActivity activity;

    public UnitConverterTextWatcher(UnitConverterActivity unitConverterActivity) {
        this.activity = unitConverterActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UnitConverterActivity.updateResult(this.activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
