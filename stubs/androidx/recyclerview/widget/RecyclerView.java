// Stand-in for AndroidX RecyclerView: the fields and hooks its update, child and animation helpers reach.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public LayoutManager mLayout;
    public ChildHelper mChildHelper;
    public Recycler mRecycler;
    public ItemAnimator mItemAnimator;
    public State mState;
    public boolean mItemsChanged;
    public boolean mItemsAddedOrRemoved;
    private final Runnable animatorRunner = () -> mItemAnimator.runPendingAnimations();

    public RecyclerView(Context context) {
        super(context);
        mChildHelper = new ChildHelper(this);
        mRecycler = new Recycler();
        mItemAnimator = new DefaultItemAnimator();
        mState = new State();
    }

    /**
     * The holder of a child view, or null for a view that has none.
     */
    public static ViewHolder getChildViewHolderInt(View child) {
        // A view with other layout params gives null here; AndroidX casts directly and would throw
        // ClassCastException.
        if (child == null || !(child.getLayoutParams() instanceof LayoutParams)) {
            return null;
        }
        return ((LayoutParams) child.getLayoutParams()).holder;
    }

    /**
     * Posts the animator's pending animations.
     */
    public void postAnimationRunner() {
        if (mItemAnimator != null) {
            // This uses post, not postOnAnimation, and skips AndroidX's attached check.
            removeCallbacks(animatorRunner);
            post(animatorRunner);
        }
    }

    /**
     * Keeps a disappearing view attached, as a hidden child, while it animates.
     */
    public void addAnimatingView(ViewHolder holder) {
        View view = holder.itemView;
        if (view.getParent() != this) {
            // There is no unscrap and no reattach of a temporarily detached view, unlike AndroidX.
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

        public static class ItemHolderInfo {
            public int left;
            public int top;

            public ItemHolderInfo(int left, int top) {
                this.left = left;
                this.top = top;
            }
        }
    }

    public static class ViewHolder {
        public static final int FLAG_REMOVED = 8;
        public static final int FLAG_NOT_RECYCLABLE = 16;
        public static final int FLAG_IGNORE = 128;

        public final View itemView;
        public int position = -1;
        public int flags;
        public List<Object> payloads;
        public List<Object> unmodifiablePayloads;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public boolean shouldIgnore() {
            return (flags & FLAG_IGNORE) != 0;
        }

        public boolean isRemoved() {
            return (flags & FLAG_REMOVED) != 0;
        }

        public void addFlags(int flags) {
            this.flags |= flags;
        }

        /**
         * The stand-in keeps no separate pre-layout position.
         */
        public void offsetPosition(int offset, boolean applyToPreLayout) {
            position += offset;
        }

        public void setRecyclable(boolean recyclable) {
            // This is a plain flag toggle; AndroidX counts nested setIsRecyclable(false) calls and
            // clears the flag only when they balance.
            flags = recyclable ? flags & ~FLAG_NOT_RECYCLABLE : flags | FLAG_NOT_RECYCLABLE;
        }
    }

    /** Links a child view to its holder. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public ViewHolder holder;
        public boolean needsInvalidate;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** The recycler's cached views. */
    public static class Recycler {
        public final ArrayList<ViewHolder> cachedViews = new ArrayList<>();

        public void recycleCachedViewAt(int index) {
            cachedViews.remove(index);
        }

        /**
         * This does nothing here; AndroidX removes the holder from the scrap lists.
         */
        public void unscrapView(ViewHolder holder) {
        }
    }
}
