/*
 * Checks three separate roles of ProfileInstallerCallback: CardView padding, TabLayout indicator
 * bounds, and object creation for pools. Runs under Robolectric at xhdpi, where one dp is two
 * pixels.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.RoundRectDrawable;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.PooledEntry;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CallbackMembersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 11. The last test contrasts it with mode 12.
     */
    private final ProfileInstallerCallback callback = new ProfileInstallerCallback(11);

    private static Rect padding(View view) {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    @Test
    public void cardPaddingFollowsShadowRadiusAndFlags() {
        CardView card = new CardView(context);
        card.useCompatPadding = true;
        RoundRectDrawable background = new RoundRectDrawable(Color.WHITE, 8f);
        int[] invalidations = {0};
        // The drawable holds its callback weakly; the fence below keeps it alive for the whole test.
        Drawable.Callback counter = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidations[0]++;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        background.setCallback(counter);
        CardViewDelegate delegate = new CardViewDelegate();
        delegate.background = background;
        delegate.cardView = card;
        // The expected 7 and 9 fit the compat formula. The shadow gives 4 at the sides and 4 × 1.5
        // = 6 at top and bottom, each plus (1 − cos 45°) × 8 ≈ 2.34 for the corners, rounded up.
        callback.applyPadding(delegate, 4f);
        assertEquals(new Rect(7, 9, 7, 9), padding(card));
        assertEquals(4f, background.padding, 0f);
        // Two calls with the same value invalidate the drawable only once in total.
        callback.applyPadding(delegate, 4f);
        assertEquals(1, invalidations[0]);
        card.preventCornerOverlap = false;
        // With corner-overlap prevention off, only the shadow remains: 4 at the sides, 6 at top
        // and bottom.
        callback.applyPadding(delegate, 4f);
        assertEquals(new Rect(4, 6, 4, 6), padding(card));
        card.useCompatPadding = false;
        // Without compat padding the card gets no padding at all.
        callback.applyPadding(delegate, 4f);
        assertEquals(new Rect(0, 0, 0, 0), padding(card));
        Reference.reachabilityFence(counter);
    }

    @Test
    public void tabBoundsCentreNarrowContentAndIndicatorInterpolates() {
        TabLayout layout = new TabLayout(context, null);
        TabLayout.TabView tab = new TabLayout.TabView(context);
        View content = new View(context);
        tab.addView(content);
        tab.layout(100, 0, 201, 25);
        content.layout(0, 0, 30, 25);
        layout.tabIndicatorFullWidth = false;
        // Content narrower than the minimum is widened to 48 px and centred using integer halves.
        // 100 + 101/2 = 150, so 150 ± 24 gives 126 to 174. 25/2 = 12 gives 12 − 12 = 0 to 12 + 12
        // = 24 vertically.
        assertEquals(new RectF(126, 0, 174, 24), ProfileInstallerCallback.getTabBounds(layout, tab));
        layout.tabIndicatorFullWidth = true;
        assertEquals(new RectF(100, 0, 201, 25), ProfileInstallerCallback.getTabBounds(layout, tab));
        // A null tab yields an empty rect rather than throwing.
        assertEquals(new RectF(), ProfileInstallerCallback.getTabBounds(layout, null));

        View from = new View(context);
        from.layout(0, 0, 100, 48);
        View to = new View(context);
        to.layout(100, 0, 200, 48);
        Drawable indicator = new ColorDrawable();
        indicator.setBounds(0, 40, 10, 44);
        // Halfway between 0 to 100 and 100 to 200 gives 50 to 150. Top and bottom keep the
        // drawable's own 40 and 44.
        callback.updateIndicatorBounds(layout, from, to, 0.5f, indicator);
        assertEquals(new Rect(50, 40, 150, 44), indicator.getBounds());
    }

    @Test
    public void bitmapsAreNewAndPooledObjectsFollowMode() {
        Bitmap bitmap = callback.get(2, 2, Bitmap.Config.ARGB_8888);
        assertEquals(2, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // get returned a fresh bitmap of the requested size, and put recycles it rather than
        // keeping it for reuse.
        callback.put(bitmap);
        assertTrue(bitmap.isRecycled());
        assertTrue(new ProfileInstallerCallback(12).create() instanceof ArrayList);
        assertTrue(callback.create() instanceof PooledEntry);
    }
}
