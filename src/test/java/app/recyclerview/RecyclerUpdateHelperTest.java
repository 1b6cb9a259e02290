package app.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerUpdateHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView recyclerView = new RecyclerView(activity);
    private final RecyclerUpdateHelper helper = new RecyclerUpdateHelper(recyclerView);

    private ItemViewHolder holder(int position) {
        ItemViewHolder holder = new ItemViewHolder(new View(activity));
        holder.position = position;
        ItemLayoutParams params = new ItemLayoutParams(10, 10);
        params.holder = holder;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    private ItemViewHolder child(int position) {
        ItemViewHolder holder = holder(position);
        recyclerView.addView(holder.itemView);
        return holder;
    }

    private ItemViewHolder cached(int position) {
        ItemViewHolder holder = holder(position);
        recyclerView.mRecycler.cachedViews.add(holder);
        return holder;
    }

    @Test
    public void insertAndMoveShiftPositions() {
        ItemViewHolder four = child(4);
        ItemViewHolder five = child(5);
        ItemViewHolder six = cached(6);
        helper.onItemRangeInserted(5, 2);
        assertEquals(Arrays.asList(4, 7, 8), Arrays.asList(four.position, five.position, six.position));
        assertTrue(recyclerView.mState.structureChanged);
        assertTrue(recyclerView.mItemsAddedOrRemoved);

        recyclerView.removeAllViews();
        recyclerView.mRecycler.cachedViews.clear();
        List<ItemViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            holders.add(i % 2 == 0 ? child(i) : cached(i));
        }
        helper.onItemRangeMoved(2, 5);
        List<Integer> positions = new ArrayList<>();
        for (ItemViewHolder holder : holders) {
            positions.add(holder.position);
        }
        assertEquals(Arrays.asList(0, 1, 5, 2, 3, 4, 6), positions);
    }

    @Test
    public void changeFlagsHoldersAndKeepsPayloadsUntilFullUpdate() {
        ItemViewHolder[] children = {child(2), child(3), child(4), child(5)};
        ItemViewHolder cachedFour = cached(4);
        helper.onItemRangeChanged(3, 2, "P");
        assertEquals(0, children[0].flags);
        assertEquals(2, children[1].flags);
        assertEquals(2, children[2].flags);
        assertEquals(Arrays.asList("P"), children[1].unmodifiablePayloads);
        assertTrue(((ItemLayoutParams) children[1].itemView.getLayoutParams()).needsInvalidate);
        assertEquals(2, cachedFour.flags);
        assertTrue(recyclerView.mRecycler.cachedViews.isEmpty());
        assertTrue(recyclerView.mItemsChanged);

        helper.onItemRangeChanged(3, 1, null);
        helper.onItemRangeChanged(3, 1, "Q");
        assertEquals(1026, children[1].flags);
        assertEquals(Arrays.asList("P"), children[1].payloads);
    }

    @Test
    public void findRemoveAndDispatch() {
        child(2);
        ItemViewHolder three = child(3);
        child(4);
        child(5);
        assertSame(three, helper.findViewHolderForPosition(3));
        assertNull(helper.findViewHolderForPosition(9));
        recyclerView.mChildHelper.hiddenViews.add(three.itemView);
        assertNull(helper.findViewHolderForPosition(3));
        helper.removeChildAt(0);
        assertEquals(3, recyclerView.getChildCount());

        List<String> calls = new ArrayList<>();
        recyclerView.mLayout = new RecyclerView.LayoutManager() {
            @Override
            public void onItemsMoved(int from, int to) {
                calls.add("moved " + from + " " + to);
            }
        };
        helper.dispatchUpdate(new UpdateOperation(8, 2, 5));
        helper.dispatchUpdate(new UpdateOperation(3, 2, 5));
        assertEquals(Arrays.asList("moved 2 5"), calls);
    }

    @Test
    public void appearanceFadesInAndPersistenceMovesOrRemoves() {
        activity.setContentView(recyclerView);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.mItemAnimator;
        ItemViewHolder added = child(0);
        helper.animateAppearance(added, null, new ItemBounds(0, 0));
        assertTrue(animator.pendingAdditions.contains(added));
        assertEquals(0f, added.itemView.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, added.itemView.getAlpha(), 0f);

        ItemViewHolder moved = holder(1);
        moved.itemView.layout(0, 100, 50, 120);
        helper.animatePersistence(moved, new ItemBounds(0, 100), new ItemBounds(0, 40));
        assertEquals(40, moved.itemView.getTop());
        assertEquals(60f, moved.itemView.getTranslationY(), 0f);
        assertTrue(animator.pendingMoves.contains(moved));
        assertFalse(animator.pendingRemovals.contains(moved));
        assertSame(recyclerView, moved.itemView.getParent());

        ItemViewHolder removed = child(2);
        removed.addFlags(8);
        ItemViewHolder still = child(3);
        helper.animatePersistence(removed, new ItemBounds(0, 100), new ItemBounds(0, 40));
        helper.animatePersistence(still, new ItemBounds(0, 40), new ItemBounds(0, 40));
        assertEquals(Arrays.asList(removed, still), animator.pendingRemovals);
    }
}
