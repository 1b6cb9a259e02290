// Stand-in for AndroidX CardView: a FrameLayout with the card's padding options.
package card;

import android.content.Context;
import android.widget.FrameLayout;

public class RoundedCardView extends FrameLayout {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public RoundedCardView(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }
}
