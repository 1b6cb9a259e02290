// Stand-in for AndroidX RecyclerView's ItemAnimator.ItemHolderInfo.
package app.recyclerview;

public class ItemBounds {
    public int left;
    public int top;

    public ItemBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
