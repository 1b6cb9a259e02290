// Stand-in for AndroidX RecyclerView's DefaultItemAnimator: queues additions, removals and moves, and ends them at once.
package app.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ListItemAnimator extends RecyclerView.ItemAnimator {
    public final ArrayList<ItemViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<ItemViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<ItemViewHolder> pendingMoves = new ArrayList<>();

    /**
     * The view is shifted back to where it was; the move runs with the pending animations.
     */
    public boolean animateMove(ItemViewHolder holder, int fromX, int fromY, int toX, int toY) {
        resetAnimation(holder);
        if (fromX == toX && fromY == toY) {
            return false;
        }
        holder.itemView.setTranslationX(fromX - toX);
        holder.itemView.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    public void resetAnimation(ItemViewHolder holder) {
        holder.itemView.animate().cancel();
    }

    @Override
    public void runPendingAnimations() {
        for (ItemViewHolder holder : pendingRemovals) {
            holder.itemView.setAlpha(0f);
            holder.setRecyclable(true);
        }
        for (ItemViewHolder holder : pendingMoves) {
            holder.itemView.setTranslationX(0f);
            holder.itemView.setTranslationY(0f);
            holder.setRecyclable(true);
        }
        for (ItemViewHolder holder : pendingAdditions) {
            holder.itemView.setAlpha(1f);
            holder.setRecyclable(true);
        }
        pendingRemovals.clear();
        pendingMoves.clear();
        pendingAdditions.clear();
    }
}
