// Stand-in for AndroidX RecyclerView's ChildHelper: the RecyclerView's children and the hidden ones among them.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {
    public final ViewGroup parent;
    public final List<View> hiddenViews = new ArrayList<>();

    public ChildHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public int childCount() {
        // Hidden views are counted and indexed too, unlike AndroidX.
        return parent.getChildCount();
    }

    public View childAt(int index) {
        return parent.getChildAt(index);
    }
}
