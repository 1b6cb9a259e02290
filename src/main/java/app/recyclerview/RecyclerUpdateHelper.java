/*
 * Applies adapter change notices, child removal and item animation requests to one RecyclerView by
 * writing its internal fields directly. The range methods shift or mark the view holders of
 * attached children and of the recycler's cached views so their positions match the adapter, then
 * set the view's change flags. Inserts and moves also request a layout. dispatchUpdate instead
 * forwards a queued update operation to the layout manager. The two animation methods pin a holder
 * as not recyclable, queue it on the view's DefaultItemAnimator and post the animation runner when
 * something was scheduled.
 */
package app.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds a recyclerview instance and applies adapter updates,
 * child removals and item animations to it.
 */
public final class RecyclerUpdateHelper {
    // the recyclerview held by this update handler
    public final RecyclerView recyclerView;

    public RecyclerUpdateHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void dispatchUpdate(AdapterHelper.UpdateOp updateOp) {
        // Each known command goes to the layout manager's matching callback with the op's start
        // and count; a command other than 1, 2, 4 or 8 does nothing.
        RecyclerView recyclerView = this.recyclerView;
        // 1: add, 2: remove, 4: update, 8: move
        switch (updateOp.command) {
            case 1:
                recyclerView.mLayout.onItemsAdded(updateOp.positionStart, updateOp.itemCount);
                break;
            case 2:
                recyclerView.mLayout.onItemsRemoved(updateOp.positionStart, updateOp.itemCount);
                break;
            case 4:
                recyclerView.mLayout.onItemsUpdated(updateOp.positionStart, updateOp.itemCount);
                break;
            case 8:
                recyclerView.mLayout.onItemsMoved(updateOp.positionStart, updateOp.itemCount);
                break;
        }
    }

    /**
     * Matches positions in the half-open range [positionStart, positionStart + itemCount) and
     * skips holders marked to be ignored. For positionStart 3 and itemCount 2, positionEnd is 5,
     * so positions 3 and 4 match and 5 does not.
     */
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.mChildHelper.childCount();
        final int positionEnd = positionStart + itemCount;

        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.mChildHelper.childAt(i);
            final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder == null || holder.shouldIgnore()) {
                continue;
            }
            if (holder.position >= positionStart && holder.position < positionEnd) {
                holder.addFlags(2);

                // A null payload sets flag 1024; once that flag is set, later payloads for the
                // same holder are not stored, so a full change wins over partial ones.
                if (payload == null) {
                    holder.addFlags(1024);
                } else if ((1024 & holder.flags) == 0) {
                    // The list is created on first use together with an unmodifiable view backed
                    // by it, so the view shows every later add.
                    if (holder.payloads == null) {
                        holder.payloads = new ArrayList<>();
                        holder.unmodifiablePayloads = Collections.unmodifiableList(holder.payloads);
                    }
                    holder.payloads.add(payload);
                }
                ((RecyclerView.LayoutParams) child.getLayoutParams()).needsInvalidate = true;
            }
        }

        final RecyclerView.Recycler recycler = recyclerView.mRecycler;
        final ArrayList<RecyclerView.ViewHolder> scrap = recycler.cachedViews;
        // Walks the cache from the end so that if recycleCachedViewAt drops entry i, the entries
        // still to visit keep their indices.
        for (int i = scrap.size() - 1; i >= 0; i--) {
            final RecyclerView.ViewHolder holder = scrap.get(i);
            if (holder != null) {
                int pos = holder.position;
                if (pos >= positionStart && pos < positionEnd) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(i);
                }
            }
        }
        recyclerView.mItemsChanged = true;
    }

    /**
     * Every attached, non-ignored holder and every cached holder at or after positionStart moves
     * up by itemCount. With positionStart 3 and itemCount 2, a holder at 3 becomes 5 and one at 2
     * stays.
     */
    public void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int count = recyclerView.mChildHelper.childCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.childAt(i));
            if (viewHolder != null && !viewHolder.shouldIgnore() && viewHolder.position >= positionStart) {
                viewHolder.offsetPosition(itemCount, false);
                // Set only when an attached child actually shifted; cached holders shift without
                // setting it.
                recyclerView.mState.structureChanged = true;
            }
        }
        ArrayList<RecyclerView.ViewHolder> cachedViews = recyclerView.mRecycler.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder cachedHolder = cachedViews.get(i);
            if (cachedHolder != null && cachedHolder.position >= positionStart) {
                cachedHolder.offsetPosition(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Moves one item from position from to position to and shifts the items between them by one to
     * close the gap, for attached and cached holders alike. With from 2 and to 5, movedBy is -1:
     * the holder at 2 becomes 5 and those at 3, 4 and 5 become 2, 3 and 4. With from 5 and to 2,
     * movedBy is +1: the holder at 5 becomes 2 and those at 2, 3 and 4 become 3, 4 and 5.
     */
    public void onItemRangeMoved(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        boolean moveInfoOldFirst;
        int numChildren = recyclerView.mChildHelper.childCount();
        // When from equals to, the else branch runs, lo and hi both equal from, and the matching
        // holder is offset by zero.
        if (from < to) {
            moveInfoOldFirst = true;
        } else {
            moveInfoOldFirst = false;
        }
        int lo = moveInfoOldFirst ? from : to;
        int hi = moveInfoOldFirst ? to : from;
        int movedBy = moveInfoOldFirst ? -1 : 1;
        for (int childIndex = 0; childIndex < numChildren; childIndex++) {
            RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.childAt(childIndex));
            if (viewHolder != null) {
                int position = viewHolder.position;
                if (position >= lo && position <= hi) {
                    if (position == from) {
                        viewHolder.offsetPosition(to - from, false);
                    } else {
                        viewHolder.offsetPosition(movedBy, false);
                    }
                    recyclerView.mState.structureChanged = true;
                }
            }
        }
        ArrayList<RecyclerView.ViewHolder> cachedViews = recyclerView.mRecycler.cachedViews;
        int size = cachedViews.size();
        for (int cacheIndex = 0; cacheIndex < size; cacheIndex++) {
            RecyclerView.ViewHolder cachedHolder = cachedViews.get(cacheIndex);
            if (cachedHolder != null) {
                int pos = cachedHolder.position;
                if (pos >= lo && pos <= hi) {
                    if (pos == from) {
                        cachedHolder.offsetPosition(to - from, false);
                    } else {
                        cachedHolder.offsetPosition(movedBy, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }
    /*
     * Finds a view holder with the given position
     * This iterates the recyclerview's children views and skips hidden ones
     */
    public RecyclerView.ViewHolder findViewHolderForPosition(int position) {
        final RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.mChildHelper.childCount();
        RecyclerView.ViewHolder viewHolder = null;
        // Removed holders never match; the first matching child that is not among the hidden views
        // is returned at once, while a hidden match is only remembered.
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder candidate = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.childAt(i));
            if (candidate != null && !candidate.isRemoved() && candidate.position == position) {
                if (!recyclerView.mChildHelper.hiddenViews.contains(candidate.itemView)) {
                    return candidate;
                } else {
                    viewHolder = candidate;
                }
            }
        }
        if (viewHolder != null) {
            if (!recyclerView.mChildHelper.hiddenViews.contains(viewHolder.itemView)) {
                return viewHolder;
            }
        }
        // Null when no child at this position is both not removed and not hidden.
        return null;
    }

    /**
     * Any running animation on the child is cleared before the view at the index is removed.
     */
    public void removeChildAt(int index) {
        // An index with no child skips the clearing but is still passed to removeViewAt.
        ViewGroup viewGroup = this.recyclerView;
        View child = viewGroup.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }
        viewGroup.removeViewAt(index);
    }

    /**
     * Queues an appearing holder as a move when preInfo is non-null and its left or top differs
     * from postInfo, otherwise as a fade-in addition. postInfo is read only when preInfo is
     * non-null. For example, preInfo at left 10, top 20 and postInfo at 10, 50 differ in top, so
     * animateMove runs.
     */
    public void animateAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        holder.setRecyclable(false);
        // The view's item animator must be a DefaultItemAnimator, or this cast fails.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.mItemAnimator;
        boolean scheduled = false;
        boolean moved = false;
        if (preInfo != null) {
            int oldLeft = preInfo.left;
            int newLeft = postInfo.left;
            if (oldLeft != newLeft || preInfo.top != postInfo.top) {
                // animateMove's result decides whether the runner is posted; moved is set
                // regardless, so a move that returns false also skips the fade-in.
                scheduled = itemAnimator.animateMove(holder, oldLeft, preInfo.top, newLeft, postInfo.top);
                moved = true;
            }
        }
        // without a move the item fades in as an addition
        if (!moved) {
            itemAnimator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            itemAnimator.pendingAdditions.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    /**
     * Takes the holder out of the scrap, registers it as animating and pins it. preInfo must be
     * non-null; a null postInfo makes the view's current left and top the target.
     */
    public void animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        boolean scheduled;
        recyclerView.mRecycler.unscrapView(holder);
        recyclerView.addAnimatingView(holder);
        holder.setRecyclable(false);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.mItemAnimator;
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View view = holder.itemView;
        int newLeft = postInfo == null ? view.getLeft() : postInfo.left;
        int newTop = postInfo == null ? view.getTop() : postInfo.top;
        // A removed holder, or one whose position is unchanged, goes to pendingRemovals; only a
        // kept holder that moved is animated as a move.
        if (!holder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is laid out at the target with its current width and height before
            // animateMove animates it from the old coordinates.
            view.layout(newLeft, newTop, view.getWidth() + newLeft, view.getHeight() + newTop);
            scheduled = itemAnimator.animateMove(holder, oldLeft, oldTop, newLeft, newTop);
        } else {
            itemAnimator.resetAnimation(holder);
            itemAnimator.pendingRemovals.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }
}
