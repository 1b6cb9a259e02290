// Stand-in for AndroidX RecyclerView's AdapterHelper: only its UpdateOp.
package androidx.recyclerview.widget;

public class AdapterHelper {
    /** An adapter update: 1 add, 2 remove, 4 update, 8 move. */
    public static class UpdateOp {
        public int command;
        public int positionStart;
        public int itemCount;

        /**
         * There is no payload argument, unlike AndroidX's UpdateOp.
         */
        public UpdateOp(int command, int positionStart, int itemCount) {
            this.command = command;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
        }
    }
}
