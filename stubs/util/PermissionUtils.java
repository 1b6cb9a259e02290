// Stand-in for the runtime-permission library's utilities, together with the app's toast helper: a short toast, the
// activity check, the manifest's package and uses-permission entries, and the all-granted check.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import declared.UsesPermission;
import manifest.ManifestInfo;
import permission.PermissionChecker;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers: an activity-availability check, a short toast, a manifest reader collecting the
 * package name and each uses-permission name and maxSdkVersion (Integer.MAX_VALUE when absent),
 * and a check that every listed checker is granted, true for an empty list.
 */
public final class PermissionUtils {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private PermissionUtils() {
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static ManifestInfo parseManifest(Context context, int cookie) throws IOException, XmlPullParserException {
        ManifestInfo info = new ManifestInfo();
        XmlResourceParser parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml");
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("manifest".equals(parser.getName())) {
                    info.packageName = parser.getAttributeValue(null, "package");
                } else if ("uses-permission".equals(parser.getName())) {
                    UsesPermission entry = new UsesPermission();
                    entry.name = parser.getAttributeValue(ANDROID_NS, "name");
                    entry.maxSdkVersion = parser.getAttributeIntValue(ANDROID_NS, "maxSdkVersion", Integer.MAX_VALUE);
                    info.permissions.add(entry);
                }
            }
        } finally {
            parser.close();
        }
        return info;
    }

    public static boolean areGranted(Context context, List permissions) {
        for (Object permission : permissions) {
            if (!((PermissionChecker) permission).isGranted(context)) {
                return false;
            }
        }
        return true;
    }
}
