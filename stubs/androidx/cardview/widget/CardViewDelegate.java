// Stand-in for AndroidX CardView's CardViewDelegate: links a card to its background and applies its shadow padding.
package androidx.cardview.widget;

import android.view.View;

/**
 * AndroidX's CardViewDelegate is an interface, not a class.
 */
public class CardViewDelegate {
    public Object background;
    public Object cardView;

    /**
     * The card's padding is its shadow space.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        ((View) cardView).setPadding(left, top, right, bottom);
    }
}
