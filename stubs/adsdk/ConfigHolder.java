// Stand-in for the ad network SDK's config holder: keeps the config and context of the last init.
package adsdk;

import android.content.Context;

public class ConfigHolder {
    public static InitConfig config;
    public static Context context;

    /** A new init resets the started state until the SDK answers again. */
    public static void init(Context ctx, InitConfig config) {
        ConfigHolder.config = config;
        context = ctx;
        AdSdk.INSTANCE.ready = false;
    }
}
