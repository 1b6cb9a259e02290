// Stand-in for the ad network SDK's entry point: starts the SDK with an app id and hands out the ad loader.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    public static final AdSdk INSTANCE = new AdSdk();

    public boolean ready;

    public AdSdk getAdManager() {
        return this;
    }

    public AdLoader createAdNative(Context context) {
        return new AdLoader(context);
    }

    /** Starts the SDK: an empty app id fails, any other is accepted. */
    public void start(Context context, InitConfig config, SdkInitListener callback) {
        boolean ok = config != null && config.appId != null && !config.appId.isEmpty();
        post(() -> {
            ready = ok;
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }

    public boolean isSdkReady() {
        return ready;
    }

    /** The SDK's callbacks run on the main thread. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
