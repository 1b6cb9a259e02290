/*
 * Base for mode-keyed callbacks, holding a mode and a mutable target. Its preference click opens
 * the lookup URL from resources whatever the mode, casting target to SettingsFragment.
 */
package callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.fragments.SettingsFragment;

/**
 * Preference click handler; case 20 opens the ICP filing lookup page. Also the base of
 * ActivityCallback, whose target LevelView reads.
 */
public class ClickHandler implements Preference.OnPreferenceClickListener, AngleListener {
    public final int mode;
    public Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment must be attached, since its activity supplies the string and starts the
        // intent.
        Context context = ((SettingsFragment) target).getActivity();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.icp_lookup_url))));
        return true;
    }
}
