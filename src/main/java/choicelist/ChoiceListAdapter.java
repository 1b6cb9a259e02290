/*
 * Dialog list listener for the speed screen. Every id takes the same branch and casts context to
 * SpeedMeasureActivity, so it only works with that screen.
 */
package choicelist;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;

/**
 * Case 2: a tap on a "N km/h" item of the max-speed dialog stores N as "mileage" and sets the
 * dial range to 0..N.
 */
public final class ChoiceListAdapter implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] items;
    public final int id;

    public ChoiceListAdapter(Context context, String[] items, int id) {
        this.context = context;
        this.items = items;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 2:
            default: {
                SpeedMeasureActivity activity = (SpeedMeasureActivity) context;
                // Items must start with an integer followed by a space: 120 km/h gives 120.
                // Anything else throws NumberFormatException before anything is stored.
                int max = Integer.parseInt(items[which].split(" ")[0]);
                // apply writes in the background, and the dial is updated straight away without
                // waiting for it.
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("mileage", max).apply();
                activity.speedometer.setMinMaxSpeed(0f, max);
                dialog.dismiss();
                break;
            }
        }
    }
}
