/*
 * Handles the result message of the capture save and restores the altitude screen's controls and
 * feedback.
 */
package handlers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;

import app.ui.AltitudeClickListener;

/**
 * Case 1: the altitude screen's capture result (what 1 saved, else failed) closes the loading
 * dialog, brings the buttons back and says how it went.
 */
public final class HandlerCallback implements Handler.Callback {
    public final int id;
    public final Object target;

    public HandlerCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Any id runs this branch. Any what other than 1, including the 0 sent on failure, shows
        // the failure text. Returning true tells Handler the message is consumed.
        switch (id) {
            case 1:
            default: {
                AltitudeMeasureActivity activity = ((AltitudeClickListener) target).activity;
                activity.dismissDialog();
                activity.btnPanel.setVisibility(View.VISIBLE);
                activity.showToast(msg.what == 1 ? R.string.capture_saved : R.string.capture_failed);
                return true;
            }
        }
    }
}
