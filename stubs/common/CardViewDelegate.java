// Stand-in for AndroidX CardView's CardViewDelegate: links a card to its background and applies its padding.
package common;

import android.graphics.Rect;
import android.view.View;

public class CardViewDelegate {
    public Object background;
    public Object cardView;
    public final Rect contentPadding = new Rect();

    /**
     * The card's padding is the shadow space plus the content padding.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        ((View) cardView).setPadding(left + contentPadding.left, top + contentPadding.top,
                right + contentPadding.right, bottom + contentPadding.bottom);
    }
}
