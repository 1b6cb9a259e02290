// Stand-in for AndroidX RecyclerView's ViewHolder.
package app.recyclerview;

import android.view.View;

import java.util.List;

public class ItemViewHolder {
    public static final int FLAG_REMOVED = 8;
    public static final int FLAG_NOT_RECYCLABLE = 16;
    public static final int FLAG_IGNORE = 128;

    public final View itemView;
    public int position = -1;
    public int flags;
    public List<Object> payloads;
    public List<Object> unmodifiablePayloads;

    public ItemViewHolder(View itemView) {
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
        flags = recyclable ? flags & ~FLAG_NOT_RECYCLABLE : flags | FLAG_NOT_RECYCLABLE;
    }
}
