// Stand-in for Material's TabLayout.TabView: a tab whose content is the span of its visible children.
package tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TabItemView extends LinearLayout {
    public TabItemView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        return contentSize(true);
    }

    public int getContentHeight() {
        return contentSize(false);
    }

    private int contentSize(boolean horizontal) {
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                start = Math.min(start, horizontal ? child.getLeft() : child.getTop());
                end = Math.max(end, horizontal ? child.getRight() : child.getBottom());
            }
        }
        return end > start ? end - start : 0;
    }
}
