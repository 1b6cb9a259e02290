package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MetalDetectorActivity;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final KeyEvent.Callback target;

	public ChipCheckListener(KeyEvent.Callback target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Mode 0 needs a MetalDetectorActivity target and mirrors the check state into
		// vibrateEnabled. Other modes need a Chip and forward to its internal listener when that is
		// non-null.
		switch (mode) {
			case 0:
				((MetalDetectorActivity) target).vibrateEnabled = isChecked;
				break;
			default:
				Chip chip = (Chip) target;
				CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListenerInternal;
				if (listener != null)
					listener.onCheckedChanged(buttonView, isChecked);
				break;
		}
	}
}
