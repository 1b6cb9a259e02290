// Stand-in for AndroidX Preference's PreferenceManager: the fields a preference fragment and SettingsFragment use.
package e1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class PreferenceManagerHelper {
    public final Context context;
    public boolean noCommit;
    public SharedPreferences.Editor editor;
    public PreferenceScreen preferenceScreen;

    public PreferenceManagerHelper(Context context) {
        this.context = context;
    }
}
