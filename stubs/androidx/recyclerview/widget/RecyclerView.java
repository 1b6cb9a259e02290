// Stand-in for AndroidX RecyclerView: the fields and hooks its update, child and animation helpers reach,
// under the shrunk names the app's code uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recyclerview.ItemLayoutParams;
import app.recyclerview.ItemViewHolder;
import app.recyclerview.ListItemAnimator;
import app.recyclerview.ViewRecycler;


public class RecyclerView extends ViewGroup {
    /** Layout manager. */
    public LayoutManager m;
    /** Child helper. */
    public ChildHelper e;
    /** Recycler. */
    public ViewRecycler b;
    /** Item animator. */
    public ItemAnimator P;
    /** Layout state. */
    public State k0;
    /** Items changed. */
    public boolean o0;
    /** Items added or removed. */
    public boolean n0_3;
    private final Runnable animatorRunner = () -> P.runPendingAnimations();

    public RecyclerView(Context context) {
        super(context);
        e = new ChildHelper(this);
        b = new ViewRecycler();
        P = new ListItemAnimator();
        k0 = new State();
    }

    /**
     * The holder of a child view, or null for a view that has none.
     */
    public static ItemViewHolder I(View child) {
        if (child == null || !(child.getLayoutParams() instanceof ItemLayoutParams)) {
            return null;
        }
        return ((ItemLayoutParams) child.getLayoutParams()).holder;
    }

    /**
     * Posts the animator's pending animations.
     */
    public void S() {
        if (P != null) {
            removeCallbacks(animatorRunner);
            post(animatorRunner);
        }
    }

    /**
     * Keeps a disappearing view attached, as a hidden child, while it animates.
     */
    public void f(ItemViewHolder holder) {
        View view = holder.itemView;
        if (view.getParent() != this) {
            addView(view);
        }
        if (!e.hiddenViews.contains(view)) {
            e.hiddenViews.add(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children keep the positions the layout manager or the animations gave them.
    }

    public static class LayoutManager {
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }

    public static class State {
        public boolean structureChanged;
    }

    public abstract static class ItemAnimator {
        public abstract void runPendingAnimations();
    }
}
