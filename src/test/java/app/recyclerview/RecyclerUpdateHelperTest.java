/*
 * Tests RecyclerUpdateHelper against a real RecyclerView with hand-built holders. child attaches a
 * holder's view, cached puts it only in the recycler's view cache, and holder does neither. Each
 * holder's layout params point back to it, so a holder can be found from its view.
 */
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

import androidx.recyclerview.widget.AdapterHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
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

    private RecyclerView.ViewHolder holder(int position) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(activity));
        // Position is set directly; the tests read it back to see how updates shift it.
        holder.position = position;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(10, 10);
        params.holder = holder;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    private RecyclerView.ViewHolder child(int position) {
        RecyclerView.ViewHolder holder = holder(position);
        recyclerView.addView(holder.itemView);
        return holder;
    }

    private RecyclerView.ViewHolder cached(int position) {
        RecyclerView.ViewHolder holder = holder(position);
        recyclerView.mRecycler.cachedViews.add(holder);
        return holder;
    }

    @Test
    public void insertAndMoveShiftPositions() {
        RecyclerView.ViewHolder four = child(4);
        RecyclerView.ViewHolder five = child(5);
        RecyclerView.ViewHolder six = cached(6);
        // Inserting 2 items at 5 shifts positions from 5 upwards by 2, in attached and cached
        // holders alike: 4 stays, 5 becomes 7, 6 becomes 8.
        helper.onItemRangeInserted(5, 2);
        assertEquals(Arrays.asList(4, 7, 8), Arrays.asList(four.position, five.position, six.position));
        assertTrue(recyclerView.mState.structureChanged);
        assertTrue(recyclerView.mItemsAddedOrRemoved);

        recyclerView.removeAllViews();
        recyclerView.mRecycler.cachedViews.clear();
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            holders.add(i % 2 == 0 ? child(i) : cached(i));
        }
        // Moving 2 to 5: the item at 2 lands on 5, items 3 to 5 step down by one, and 0, 1 and 6
        // stay. Attached and cached holders move alike.
        helper.onItemRangeMoved(2, 5);
        List<Integer> positions = new ArrayList<>();
        for (RecyclerView.ViewHolder holder : holders) {
            positions.add(holder.position);
        }
        assertEquals(Arrays.asList(0, 1, 5, 2, 3, 4, 6), positions);
    }

    @Test
    public void changeFlagsHoldersAndKeepsPayloadsUntilFullUpdate() {
        RecyclerView.ViewHolder[] children = {child(2), child(3), child(4), child(5)};
        RecyclerView.ViewHolder cachedFour = cached(4);
        // Changing 2 items from 3 touches holders 3 and 4 only. Each gets flag 2, the payload, and
        // a layout invalidate request.
        helper.onItemRangeChanged(3, 2, "P");
        assertEquals(0, children[0].flags);
        assertEquals(2, children[1].flags);
        assertEquals(2, children[2].flags);
        assertEquals(Arrays.asList("P"), children[1].unmodifiablePayloads);
        assertTrue(((RecyclerView.LayoutParams) children[1].itemView.getLayoutParams()).needsInvalidate);
        // The cached holder at 4 is flagged too and removed from the cache.
        assertEquals(2, cachedFour.flags);
        assertTrue(recyclerView.mRecycler.cachedViews.isEmpty());
        assertTrue(recyclerView.mItemsChanged);

        // A null payload adds the bit that turns 2 into 1026 (2 + 1024). After it, payload Q is
        // not recorded and P is kept.
        helper.onItemRangeChanged(3, 1, null);
        helper.onItemRangeChanged(3, 1, "Q");
        assertEquals(1026, children[1].flags);
        assertEquals(Arrays.asList("P"), children[1].payloads);
    }

    @Test
    public void findRemoveAndDispatch() {
        child(2);
        RecyclerView.ViewHolder three = child(3);
        child(4);
        child(5);
        // Lookup matches attached children by position. 9 has no holder, and a view marked hidden
        // is skipped.
        assertSame(three, helper.findViewHolderForPosition(3));
        assertNull(helper.findViewHolderForPosition(9));
        recyclerView.mChildHelper.hiddenViews.add(three.itemView);
        assertNull(helper.findViewHolderForPosition(3));
        // Removes the child at index 0, here the holder for position 2.
        helper.removeChildAt(0);
        assertEquals(3, recyclerView.getChildCount());

        List<String> calls = new ArrayList<>();
        recyclerView.mLayout = new RecyclerView.LayoutManager() {
            @Override
            public void onItemsMoved(int from, int to) {
                calls.add("moved " + from + " " + to);
            }
        };
        // Only the op with command 8 reaches onItemsMoved, with its last two values 2 and 5. The
        // op with command 3 makes no call there.
        helper.dispatchUpdate(new AdapterHelper.UpdateOp(8, 2, 5));
        helper.dispatchUpdate(new AdapterHelper.UpdateOp(3, 2, 5));
        assertEquals(Arrays.asList("moved 2 5"), calls);
    }

    @Test
    public void appearanceFadesInAndPersistenceMovesOrRemoves() {
        activity.setContentView(recyclerView);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.mItemAnimator;
        RecyclerView.ViewHolder added = child(0);
        // With no pre-layout info the holder counts as added. It waits in pendingAdditions at
        // alpha 0, and idling the looper runs the fade to 1.
        helper.animateAppearance(added, null, new RecyclerView.ItemAnimator.ItemHolderInfo(0, 0));
        assertTrue(animator.pendingAdditions.contains(added));
        assertEquals(0f, added.itemView.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, added.itemView.getAlpha(), 0f);

        RecyclerView.ViewHolder moved = holder(1);
        moved.itemView.layout(0, 100, 50, 120);
        // Top moves from 100 to 40: the view is laid out at 40 and translated back by 60, so the
        // move starts from the old spot. The holder, not attached before, ends with the
        // RecyclerView as its parent.
        helper.animatePersistence(moved, new RecyclerView.ItemAnimator.ItemHolderInfo(0, 100), new RecyclerView.ItemAnimator.ItemHolderInfo(0, 40));
        assertEquals(40, moved.itemView.getTop());
        assertEquals(60f, moved.itemView.getTranslationY(), 0f);
        assertTrue(animator.pendingMoves.contains(moved));
        assertFalse(animator.pendingRemovals.contains(moved));
        assertSame(recyclerView, moved.itemView.getParent());

        RecyclerView.ViewHolder removed = child(2);
        // Flag 8 sends a holder to removals even though its tops differ. The holder with unchanged
        // info follows it, and the list keeps call order.
        removed.addFlags(8);
        RecyclerView.ViewHolder still = child(3);
        helper.animatePersistence(removed, new RecyclerView.ItemAnimator.ItemHolderInfo(0, 100), new RecyclerView.ItemAnimator.ItemHolderInfo(0, 40));
        helper.animatePersistence(still, new RecyclerView.ItemAnimator.ItemHolderInfo(0, 40), new RecyclerView.ItemAnimator.ItemHolderInfo(0, 40));
        assertEquals(Arrays.asList(removed, still), animator.pendingRemovals);
    }
}
