package app.ui;

import com.google.android.material.slider.Slider;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;

/**
 * Threshold slider listener of the metal detector screen: stores the value and shows it.
 */
public final class MetalDetectorHolder implements Slider.OnChangeListener {
	
	public final MetalDetectorActivity activity;

	public MetalDetectorHolder(MetalDetectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChange(Slider slider, float value, boolean fromUser) {
		activity.threshold = value;
		activity.thresholdText.setText(activity.getString(R.string.threshold_value, value));
	}
}
