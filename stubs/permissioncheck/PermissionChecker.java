// Stand-in for the runtime-permission library's standard (dangerous) permission class, with the
// CREATOR its debuggable-build check reads.
package permissioncheck;

import android.os.Parcel;
import android.os.Parcelable;

import permission.AppPermission;

public class PermissionChecker extends AppPermission {
    public static final Parcelable.Creator<PermissionChecker> CREATOR = new Parcelable.Creator<PermissionChecker>() {
        @Override
        public PermissionChecker createFromParcel(Parcel source) {
            return new PermissionChecker(source.readString(), source.readInt(), source.readString());
        }

        @Override
        public PermissionChecker[] newArray(int size) {
            return new PermissionChecker[size];
        }
    };

    public PermissionChecker(String name, int minSdk, String group) {
        super(name, minSdk, group);
    }
}
