// Stand-in for the runtime-permission library's collection and text helpers (R8-merged under this name).
package com.bumptech.glide;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class g {
    private g() {
    }

    public static <T> ArrayList<T> a(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static boolean m(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean g(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean j(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean f(List list, Object item) {
        return list.contains(item);
    }

    public static boolean e(String name, ArrayList<String> names) {
        return names.contains(name);
    }
}
