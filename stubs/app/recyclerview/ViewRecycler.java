// Stand-in for AndroidX RecyclerView's Recycler: scrap, cached views and the recycled pool.
package app.recyclerview;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList<ItemViewHolder> attachedScrap = new ArrayList<>();
    public final ArrayList<ItemViewHolder> cachedViews = new ArrayList<>();
    public final ArrayList<ItemViewHolder> recycledPool = new ArrayList<>();

    public void recycleCachedViewAt(int index) {
        recycledPool.add(cachedViews.remove(index));
    }

    public void unscrapView(ItemViewHolder holder) {
        attachedScrap.remove(holder);
    }
}
