// Stand-in for Material's AnimationUtils: linear interpolation.
package anim;

public final class Interpolation {
    public static int lerp(int from, int to, float fraction) {
        return from + Math.round(fraction * (to - from));
    }
}
