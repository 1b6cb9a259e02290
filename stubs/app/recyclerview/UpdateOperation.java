// Stand-in for AndroidX RecyclerView's AdapterHelper.UpdateOp: 1 add, 2 remove, 4 update, 8 move.
package app.recyclerview;

public class UpdateOperation {
    public int command;
    public int positionStart;
    public int itemCount;

    public UpdateOperation(int command, int positionStart, int itemCount) {
        this.command = command;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
