// Stand-in for the runtime-permission library's helpers: the cached
// debuggable flag and the app's permission settings intents, most specific first.
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

public final class PermissionSettings {
    public static Boolean debuggable;

    private PermissionSettings() {
    }

    public static ArrayList<Intent> settingsIntents(Context context) {
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
        intents.add(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        intents.add(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
        intents.add(new Intent(Settings.ACTION_SETTINGS));
        return intents;
    }
}
