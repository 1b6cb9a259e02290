// Stand-in for AndroidX RecyclerView's Recycler: its cached views.
package app.recyclerview;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList<ItemViewHolder> cachedViews = new ArrayList<>();

    public void recycleCachedViewAt(int index) {
        cachedViews.remove(index);
    }

    public void unscrapView(ItemViewHolder holder) {
    }
}
