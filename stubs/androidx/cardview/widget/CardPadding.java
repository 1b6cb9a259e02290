// Stand-in for AndroidX CardView's shadow padding rules (RoundRectDrawableWithShadow).
package androidx.cardview.widget;

public final class CardPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontal(float shadow, float radius, boolean corners) {
        return corners ? (float) (shadow + (1 - COS_45) * radius) : shadow;
    }

    public static float vertical(float shadow, float radius, boolean corners) {
        return corners ? (float) (shadow * 1.5f + (1 - COS_45) * radius) : shadow * 1.5f;
    }
}
