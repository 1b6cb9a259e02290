/*
 * Handles clicks on the speed screen's buttons, with one instance per button told apart by its
 * action code. Each branch acts on the activity by opening a dialog or changing its state. It then
 * calls showButtonsTemporarily, so every click also brings the buttons back.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;
import choicelist.ChoiceListAdapter;

public final class SpeedMeasureClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final SpeedMeasureActivity activity;

    public SpeedMeasureClickListener(SpeedMeasureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedMeasureActivity activity = this.activity;

        // 0: exit, 1: HUD mode, 2: orientation, 3: maximum speed, others only show the buttons
        switch (action) {
            case 0: {
                // The listener is built with action 0, the branch that stops the location service
                // and finishes the activity.
                activity.showAlertDialog(R.string.tip_exit, -1, R.string.common_cancel, R.string.common_ok, null, new ExitDialogListener(activity, 0));
                activity.showButtonsTemporarily();
                break;
            }
            case 1:
                // The switch's vertical scale serves as its state: exactly -1 turns HUD off and
                // any other value turns it on, and setHudMode applies the result.
                if (activity.hudSwitch.getScaleY() == -1.0f) {
                    activity.hudEnabled = false;
                } else {
                    activity.hudEnabled = true;
                }
                activity.setHudMode(activity.hudEnabled);
                activity.showButtonsTemporarily();
                break;
            case 2: {
                // Portrait switches to landscape. Any other orientation, including unspecified,
                // switches to portrait.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                activity.showButtonsTemporarily();
                break;
            }
            case 3: {
                // The nine labels are plain strings in km/h; a ChoiceListAdapter built with code 2
                // handles the item clicks.
                String[] maxSpeeds = {"40 km/h", "80 km/h", "120 km/h", "160 km/h", "240 km/h", "320 km/h", "400 km/h", "480 km/h", "800 km/h"};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.set_max_speed);
                ChoiceListAdapter choiceListAdapter = new ChoiceListAdapter(activity, maxSpeeds, 2);
                // The items and click listener are set straight on the builder's params rather
                // than through a setter.
                AlertController.AlertParams params = dialogBuilder.params;
                params.items = maxSpeeds;
                params.itemClickListener = choiceListAdapter;
                // Cancel only dismisses the dialog.
                dialogBuilder.setNegativeButton(R.string.common_cancel, new DismissDialogListener());
                dialogBuilder.show();
                activity.showButtonsTemporarily();
                break;
            }
            default: {
                activity.showButtonsTemporarily();
                break;
            }
        }
    }

}
