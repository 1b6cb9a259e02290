// Stand-in for AndroidX RecyclerView's LayoutParams: links a child view to its holder.
package app.recyclerview;

import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemViewHolder holder;
    public boolean needsInvalidate;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
