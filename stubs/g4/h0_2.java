// Stand-in for the ad network SDK's config holder: keeps the config and context of the last init.
package g4;

import android.content.Context;

public class h0_2 {
    public static p_2 a;
    public static Context context;

    /** A new init resets the started state until the SDK answers again. */
    public static void a(Context ctx, p_2 config) {
        a = config;
        context = ctx;
        g0_2.a.ready = false;
    }
}
