// Stand-in for AndroidX RecyclerView's DefaultItemAnimator: queues additions, removals and moves, and ends them at once.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();

    /**
     * The view is shifted back to where it was; the move runs with the pending animations.
     */
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        resetAnimation(holder);
        // Unlike AndroidX, the current translation isn't added to the start, and a zero move
        // dispatches no finish.
        if (fromX == toX && fromY == toY) {
            return false;
        }
        holder.itemView.setTranslationX(fromX - toX);
        holder.itemView.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    public void resetAnimation(RecyclerView.ViewHolder holder) {
        // AndroidX also ends the holder's pending animations.
        holder.itemView.animate().cancel();
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            holder.itemView.setAlpha(0f);
            holder.setRecyclable(true);
        }
        for (RecyclerView.ViewHolder holder : pendingMoves) {
            holder.itemView.setTranslationX(0f);
            holder.itemView.setTranslationY(0f);
            holder.setRecyclable(true);
        }
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            holder.itemView.setAlpha(1f);
            holder.setRecyclable(true);
        }
        pendingRemovals.clear();
        pendingMoves.clear();
        pendingAdditions.clear();
    }
}
