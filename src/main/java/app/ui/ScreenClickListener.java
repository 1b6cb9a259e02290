/*
 * Chooses by mode what a click does on its target. Any mode other than 3 and 8 falls through to
 * finishing the target, so the target must be an Activity for those modes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.RulerActivity;

/**
 * Click handler shared by several screens. Case 3 opens the privacy policy page, cases 4-7 close
 * their screen and case 8 opens the ruler's calibration dialog.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ScreenClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3:
                Activity activity = (Activity) target;
                // The URI comes from a string resource and is handed to whatever app handles
                // ACTION_VIEW for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                return;
            case 8:
                // For mode 8 the target must be a RulerActivity, or the cast fails.
                RulerActivity.showCalibrateDialog((RulerActivity) target);
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
