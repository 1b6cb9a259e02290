// Stand-in for the runtime-permission library's orientation lock: the orientations pinned while a
// request is shown, by activity hash code.
package orientation;

import android.app.Activity;
import android.view.Surface;

import java.util.HashMap;

public final class OrientationLock {
    public static final HashMap<Integer, Integer> lockedOrientations = new HashMap<>();

    private OrientationLock() {
    }

    public static boolean isReversed(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }
}
