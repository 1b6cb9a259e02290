// Stand-in for AndroidX CardView's RoundRectDrawable: a filled rounded rectangle, inset by the shadow padding.
package androidx.cardview.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius = true;
    public final RectF boundsF = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This takes a single color; AndroidX's constructor takes a ColorStateList and tints by state.
     */
    public RoundRectDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    /**
     * Null means the current bounds. With insetForPadding the shadow space is left free.
     */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds);
        if (insetForPadding) {
            float h = CardPadding.horizontal(padding, radius, insetForRadius);
            float v = CardPadding.vertical(padding, radius, insetForRadius);
            boundsF.inset((float) Math.ceil(h), (float) Math.ceil(v));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // No tint filter is applied here, unlike AndroidX.
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
