// Stand-in for AndroidX RecyclerView: the fields and hooks its update, child and animation helpers reach.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recyclerview.ItemLayoutParams;
import app.recyclerview.ItemViewHolder;
import app.recyclerview.ListItemAnimator;
import app.recyclerview.ViewRecycler;


public class RecyclerView extends ViewGroup {
    public LayoutManager mLayout;
    public ChildHelper mChildHelper;
    public ViewRecycler mRecycler;
    public ItemAnimator mItemAnimator;
    public State mState;
    public boolean mItemsChanged;
    public boolean mItemsAddedOrRemoved;
    private final Runnable animatorRunner = () -> mItemAnimator.runPendingAnimations();

    public RecyclerView(Context context) {
        super(context);
        mChildHelper = new ChildHelper(this);
        mRecycler = new ViewRecycler();
        mItemAnimator = new ListItemAnimator();
        mState = new State();
    }

    /**
     * The holder of a child view, or null for a view that has none.
     */
    public static ItemViewHolder getChildViewHolderInt(View child) {
        if (child == null || !(child.getLayoutParams() instanceof ItemLayoutParams)) {
            return null;
        }
        return ((ItemLayoutParams) child.getLayoutParams()).holder;
    }

    /**
     * Posts the animator's pending animations.
     */
    public void postAnimationRunner() {
        if (mItemAnimator != null) {
            removeCallbacks(animatorRunner);
            post(animatorRunner);
        }
    }

    /**
     * Keeps a disappearing view attached, as a hidden child, while it animates.
     */
    public void addAnimatingView(ItemViewHolder holder) {
        View view = holder.itemView;
        if (view.getParent() != this) {
            addView(view);
        }
        if (!mChildHelper.hiddenViews.contains(view)) {
            mChildHelper.hiddenViews.add(view);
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
