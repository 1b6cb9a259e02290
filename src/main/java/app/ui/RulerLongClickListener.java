/*
 * Opens the ruler calibration dialog on a long press and returns true, so the long click is
 * consumed.
 */
package app.ui;

import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.RulerActivity;

public final class RulerLongClickListener implements View.OnLongClickListener {
	public final RulerActivity activity;

	public RulerLongClickListener(RulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		RulerActivity.showCalibrateDialog(activity);
		return true;
	}
}
