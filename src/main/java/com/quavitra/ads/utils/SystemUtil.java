/*
 * Returns true when the default locale's country is CN, in any letter case.
 */
package com.quavitra.ads.utils;

import java.util.Locale;

public class SystemUtil {
    public static boolean isChina() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
