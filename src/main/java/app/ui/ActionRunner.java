/*
 * Holds data for two uses, chosen by id. The preference constructor fills target, preference and
 * result. The broadcast constructor fills intent and receivers. Only the preference click path
 * acts, and it reads target, so it needs the first constructor.
 */
package app.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.BroadcastFilter;
import androidx.preference.Preference;

import com.quavitra.multimeasure.soundmeter.speedometer.fragments.SettingsFragment;

import java.util.ArrayList;

/**
 * Case 7 is a queued local broadcast: the intent and the filters it matched. Case 18 counts taps
 * on the settings' app version entry.
 */
public final class ActionRunner implements Preference.OnPreferenceClickListener {
    public final int id;
    public Intent intent;
    public ArrayList<BroadcastFilter> receivers;
    public Object target;
    public Object preference;
    public boolean result;

    public ActionRunner(Object target, Object preference, int id, boolean result) {
        this.id = id;
        this.target = target;
        this.preference = preference;
        this.result = result;
    }

    /**
     * Casts at construction, so an argument of the wrong type fails here with ClassCastException
     * rather than later.
     */
    @SuppressWarnings("unchecked")
    public ActionRunner(Object intent, int id, Object receivers) {
        this.id = id;
        this.intent = (Intent) intent;
        this.receivers = (ArrayList<BroadcastFilter>) receivers;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (id) {
            // Each tap increments the fragment's counter and answers with the result given at
            // construction; every other id reports the click as unhandled.
            case 18:
                ((SettingsFragment) target).counter++;
                return result;
            default:
                return false;
        }
    }
}
