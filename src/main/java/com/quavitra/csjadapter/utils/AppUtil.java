/*
 * Reports whether the package com.tencent.mm is installed; any lookup exception, including not
 * found, means false.
 */
package com.quavitra.csjadapter.utils;

import android.content.Context;

public class AppUtil {
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
