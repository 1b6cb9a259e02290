// Stand-in for the ad network SDK's entry point: starts the SDK with an app id and hands out the ad loader.
package g4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g0_2 {
    public static final g0_2 a = new g0_2();

    public boolean ready;

    public g0_2 jx() {
        return this;
    }

    public e0_2 createAdNative(Context context) {
        return new e0_2(context);
    }

    /** Starts the SDK: an empty app id fails, any other is accepted. */
    public void hp(Context context, p_2 config, f0_2 callback) {
        boolean ok = config != null && config.a != null && !config.a.isEmpty();
        post(() -> {
            ready = ok;
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }

    public boolean l() {
        return ready;
    }

    /** The SDK's callbacks run on the main thread. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
