/*
 * Checks the start row of a text input field under Robolectric. Each test builds one row from
 * attributes read against R.styleable.TextInputLayout and adds it to a frame. The tests assert on
 * the row's two children, the start icon and then the prefix text, and on the row's own
 * visibility, which follows whether either child is shown. The measuring test checks that the
 * prefix takes its padding from the layout's EditText. A negative start icon minimum size must
 * fail at construction.
 */
package ui.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputStartLayoutTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh activity, frame
     * and layout.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(activity);
    private final TextInputLayout textInputLayout = new TextInputLayout(activity);

    private TextInputStartLayout row(AttributeSet attrs) {
        // Style attribute and style resource 0 mean that only the given attributes and the theme
        // apply; the row is added to the frame so that it has a parent when it is measured.
        TextInputStartLayout row = new TextInputStartLayout(textInputLayout, new TintTypedArray(
                activity.obtainStyledAttributes(attrs, R.styleable.TextInputLayout, 0, 0)));
        frame.addView(row);
        return row;
    }

    private int px(int dp) {
        // Rounds dp times density, e.g. at density 1.5, px(2) = round(3.0) = 3, the same rounding
        // the row's own sizes are compared with.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void startIconShowsAndHidesTheRow() {
        TextInputStartLayout row = row(Robolectric.buildAttributeSet().build());
        // With no icon and no prefix, the row starts hidden.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(2, row.getChildCount());
        assertSame(row.startIconView, row.getChildAt(0));
        assertEquals(R.id.textinput_prefix_text, row.getChildAt(1).getId());
        assertEquals(View.GONE, row.prefixTextView.getVisibility());
        // 1 is View.ACCESSIBILITY_LIVE_REGION_POLITE, so prefix changes are announced without
        // interrupting.
        assertEquals(1, row.prefixTextView.getAccessibilityLiveRegion());
        assertEquals(px(48), row.startIconView.getMinimumWidth());
        assertNull(row.prefixText);

        row.setStartIconDrawable(new ColorDrawable());
        assertEquals(View.VISIBLE, row.startIconView.getVisibility());
        assertEquals(View.VISIBLE, row.getVisibility());
        // The description is set first, so that clearing the drawable can be seen to clear it as
        // well as the click flags.
        row.setStartIconContentDescription("icon");
        row.setStartIconDrawable(null);
        assertEquals(View.GONE, row.startIconView.getVisibility());
        assertEquals(View.GONE, row.getVisibility());
        assertNull(row.startIconView.getContentDescription());
        assertFalse(row.startIconView.isClickable());
        assertFalse(row.startIconView.isLongClickable());
    }

    @Test
    public void prefixShowsUntilSuppressedAndTakesTheEditTextPadding() {
        // A prefix given as an attribute shows at construction, before any EditText is attached.
        TextInputStartLayout row = row(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.prefixText, "USD").build());
        assertEquals(View.VISIBLE, row.prefixTextView.getVisibility());
        assertEquals(View.VISIBLE, row.getVisibility());

        EditText editText = new EditText(activity);
        // The arguments are start 16, top 5, end 0, bottom 7.
        editText.setPaddingRelative(16, 5, 0, 7);
        textInputLayout.editText = editText;
        // The EditText is attached after construction and its padding is checked only after
        // measuring, so the row must read it during measure.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(16, row.prefixTextView.getPaddingStart());
        // Top and bottom are compared with the compound padding, which also counts compound
        // drawables, not with the raw 5 and 7.
        assertEquals(editText.getCompoundPaddingTop(), row.prefixTextView.getPaddingTop());
        // The end padding is a fixed 2 dp rather than the EditText's 0.
        assertEquals(px(2), row.prefixTextView.getPaddingEnd());
        assertEquals(editText.getCompoundPaddingBottom(), row.prefixTextView.getPaddingBottom());
        assertEquals(16, row.getPrefixTotalWidth());

        row.prefixSuppressed = true;
        // The flag is a plain field, so updateVisibility has to be called by hand; the row then
        // hides as well, since no icon is set either.
        row.updateVisibility();
        assertEquals(View.GONE, row.prefixTextView.getVisibility());
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void negativeStartIconSizeIsRejected() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> row(
                Robolectric.buildAttributeSet().addAttribute(R.attr.startIconMinSize, "-1px").build()));
        // The exact message is part of the test, so changing the text in the row's check breaks
        // it.
        assertEquals("startIconSize cannot be less than 0", e.getMessage());
    }
}
