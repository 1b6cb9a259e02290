// Stand-in for the ad network SDK's context accessor.
package adsdk;

import android.content.Context;

public class ContextAccessor {
    public static Context getContext() {
        return ConfigHolder.context;
    }
}
