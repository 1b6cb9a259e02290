// Stand-in for the ad SDK mediation layer's logger.
package mediation.sdk;

import android.util.Log;

public class MediationLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Throwable throwable) {
        Log.e("MEDIATION_LOG", String.valueOf(throwable), throwable);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
