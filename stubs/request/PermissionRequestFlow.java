// Stand-in for the runtime-permission library's request flow: requests group after group and, once
// all are answered, reports the denied permissions and releases the pinned orientation.
package request;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;

import app.profile.ProfileInstallerCallback;
import callbacks.PermissionCallback;
import compat.RequestFragmentProvider;
import orientation.OrientationLock;
import permission.AppPermission;
import util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestFlow {
    public final Activity activity;
    public final List permissions;
    public final RequestFragmentProvider fragmentFactory;
    public final ProfileInstallerCallback interceptor;
    public final PermissionCallback callback;

    public PermissionRequestFlow(Activity activity, List permissions, RequestFragmentProvider fragmentFactory,
                                 ProfileInstallerCallback interceptor, ProfileInstallerCallback description,
                                 PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.fragmentFactory = fragmentFactory;
        this.interceptor = interceptor;
        this.callback = callback;
    }

    public static void requestGroup(Activity activity, List group, RequestFragmentProvider provider,
                                    ProfileInstallerCallback interceptor, Runnable next) {
        if (group.isEmpty()) {
            next.run();
        } else {
            provider.request(group, next);
        }
    }

    public void complete() {
        if (PermissionUtils.isActivityUnavailable(activity)) {
            return;
        }
        ArrayList denied = new ArrayList<>();
        for (Object permission : permissions) {
            if (!((AppPermission) permission).isGranted(activity)) {
                denied.add(permission);
            }
        }
        ProfileInstallerCallback.deliverGranted(denied, callback);
        new Handler(Looper.getMainLooper()).postDelayed(this::releaseOrientation, 100);
    }

    private void releaseOrientation() {
        synchronized (OrientationLock.class) {
            Integer locked = OrientationLock.lockedOrientations.remove(activity.hashCode());
            if (locked != null && activity.getRequestedOrientation() == locked) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }
}
