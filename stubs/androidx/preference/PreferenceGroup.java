// Stand-in for AndroidX Preference's PreferenceGroup: a Preference holding child preferences, found by key.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> preferences = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public Preference findPreference(String key) {
        for (Preference preference : preferences) {
            // Unlike AndroidX, the group's own key is never matched here.
            if (key.equals(preference.key)) {
                return preference;
            }
            if (preference instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) preference).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void onDetached() {
        preferenceManager = null;
    }
}
