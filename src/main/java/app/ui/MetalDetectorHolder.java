package app.ui;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;

/**
 * Only holds a reference to the metal detector screen.
 */
public final class MetalDetectorHolder {
	
	public final MetalDetectorActivity activity;

	public MetalDetectorHolder(MetalDetectorActivity activity) {
		this.activity = activity;
	}
}
