// Stand-in for the runtime-permission library's base permission class: name, minimum SDK, group,
// the grant check and the app's permission settings intents.
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class PermissionChecker implements Parcelable {
    public final String name;
    public final int minSdk;
    public final String group;

    protected PermissionChecker(String name, int minSdk, String group) {
        this.name = name;
        this.minSdk = minSdk;
        this.group = group;
    }

    public boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    public ArrayList<Intent> settingsIntents(Context context) {
        return PermissionSettings.settingsIntents(context);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PermissionChecker && name.equals(((PermissionChecker) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(minSdk);
        dest.writeString(group);
    }
}
