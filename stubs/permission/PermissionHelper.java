// Stand-in for the runtime-permission library's permission factory: the permissions the app asks for.
package permission;

import permissioncheck.PermissionChecker;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static PermissionChecker locationPermission() {
        return new PermissionChecker("android.permission.ACCESS_FINE_LOCATION", 23, "location");
    }

    public static PermissionChecker fallbackLocationPermission() {
        return new PermissionChecker("android.permission.ACCESS_COARSE_LOCATION", 23, "location");
    }

    public static PermissionChecker cameraPermission() {
        return new PermissionChecker("android.permission.CAMERA", 23, null);
    }

    public static PermissionChecker recordAudioPermission() {
        return new PermissionChecker("android.permission.RECORD_AUDIO", 23, null);
    }
}
