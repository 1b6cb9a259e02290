// Stand-in for Material's AnimationUtils: linear interpolation.
package com.google.android.material.animation;

public final class AnimationUtils {
    public static int lerp(int from, int to, float fraction) {
        return from + Math.round(fraction * (to - from));
    }
}
