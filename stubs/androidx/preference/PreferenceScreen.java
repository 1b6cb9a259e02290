// Stand-in for AndroidX Preference's PreferenceScreen: the root PreferenceGroup a preference fragment shows.
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context) {
        super(context);
    }
}
