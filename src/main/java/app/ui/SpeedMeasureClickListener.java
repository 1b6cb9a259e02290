package app.ui;

import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;
import choicelist.ChoiceListAdapter;
import dialogparams.DialogParams;
import dialogs.DialogBuilder;

/**
 * Click handler for the speed screen's buttons. Every branch ends with showButtonsTemporarily, so
 * any tap also brings the buttons back.
 */
public final class SpeedMeasureClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final SpeedMeasureActivity activity;

    public SpeedMeasureClickListener(SpeedMeasureActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        SpeedMeasureActivity activity = this.activity;

        // 0: exit, 1: HUD mode, 2: orientation, 3: maximum speed, others only show the buttons
        switch (i) {
            case 0: {
                int speed = SpeedMeasureActivity.initialSpeed;
                SpeedMeasureActivity speedMeasureActivity = this.activity;
                // Exit asks first. Only OK runs ExitDialogListener with action 0, and cancel has
                // no listener.
                speedMeasureActivity.showAlertDialog(R.string.tip_exit, -1, R.string.common_cancel, R.string.common_ok, null, new ExitDialogListener(speedMeasureActivity, 0));
                speedMeasureActivity.showButtonsTemporarily();
                break;
            }
            case 1:
                // A scaleY of exactly -1 on the switch turns HUD mode off. Any other value turns
                // it on.
                if (activity.hudSwitch.getScaleY() == -1.0f) {
                    activity.hudEnabled = false;
                } else {
                    activity.hudEnabled = true;
                }
                activity.setHudMode(activity.hudEnabled);
                activity.showButtonsTemporarily();
                break;
            case 2: {
                // 1 is portrait and 0 is landscape. Any orientation other than portrait, including
                // unspecified, switches to portrait.
                if (activity.getRequestedOrientation() == 1) {
                    activity.setRequestedOrientation(0);
                } else {
                    activity.setRequestedOrientation(1);
                }
                int speed = SpeedMeasureActivity.initialSpeed;
                activity.showButtonsTemporarily();
                break;
            }
            case 3: {
                int speed = SpeedMeasureActivity.initialSpeed;
                // The same array is given to the adapter and to the dialog items, so list
                // positions match between them.
                String[] maxSpeeds = {"40 km/h", "80 km/h", "120 km/h", "160 km/h", "240 km/h", "320 km/h", "400 km/h", "480 km/h", "800 km/h"};
                SpeedMeasureActivity context = this.activity;
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.setTitle(R.string.set_max_speed);
                ChoiceListAdapter choiceListAdapter = new ChoiceListAdapter(context, maxSpeeds, 2);
                DialogParams params = (DialogParams) dialogBuilder.params;
                params.items = maxSpeeds;
                params.itemClickListener = choiceListAdapter;
                // Cancel only dismisses the dialog and leaves the maximum speed unchanged.
                dialogBuilder.setNegativeButton(R.string.common_cancel, new DismissDialogListener());
                dialogBuilder.show();
                activity.showButtonsTemporarily();
                break;
            }
            default: {
                int speed = SpeedMeasureActivity.initialSpeed;
                activity.showButtonsTemporarily();
                break;
            }
        }
    }

}
