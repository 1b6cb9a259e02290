/*
 * Builds and manages the strip at the start of a TextInputLayout, which holds an optional start
 * icon and an optional prefix text. The constructor reads the icon's tint, tint mode, drawable,
 * description, checkability, minimum size and scale type, plus the prefix's appearance, colour and
 * text, from the layout's styled attributes. It then adds the icon and the prefix as children. The
 * strip's own visibility follows those two children, and the prefix padding is realigned with the
 * edit text on every measure.
 */
package ui.textinput;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.IconHelper;
import com.google.android.material.textfield.StartIconFocusListener;
import com.google.android.material.textfield.TextInputLayout;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

public final class TextInputStartLayout extends LinearLayout {
    /**
     * Parent layout; it supplies the edit text used for padding and is told to refresh its dummy
     * drawables after each visibility update.
     */
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;
    /**
     * Null when the attribute text is empty, which keeps the prefix hidden in updateVisibility.
     */
    public CharSequence prefixText;
    public View.OnLongClickListener startIconOnLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * When true, updateVisibility hides the prefix even if prefixText is set.
     */
    public boolean prefixSuppressed;
    /**
     * Minimum icon width and height in pixels; starts at 0 and is only updated when a new size
     * differs.
     */
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;

    /**
     * With a visible icon, the prefix's start padding is 0 because the icon already fills the
     * start. Otherwise it copies the edit text's start padding. Top and bottom use the edit text's
     * compound padding, and the end gap is a fixed dimension. Nothing happens before the parent
     * has an edit text.
     */
    public final void updatePrefixTextViewPadding() {
        EditText editText = this.textInputLayout.editText;
        if (editText != null) {
            int paddingStart;
            if (this.startIconView.getVisibility() == VISIBLE) {
                paddingStart = 0;
            } else {
                paddingStart = editText.getPaddingStart();
            }
            this.prefixTextView.setPaddingRelative(paddingStart, editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
        }
    }

    public TextInputStartLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        this.startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.prefixTextView = new AppCompatTextView(getContext(), null);
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            ((MarginLayoutParams) this.startIconView.getLayoutParams()).setMarginEnd(0);
        }
        // setIconClickable is called with the old long-click listener before it is nulled, then
        // again with null, so the icon ends with no click or long-click listener.
        this.startIconView.setOnClickListener(null);
        IconHelper.setIconClickable(this.startIconView, this.startIconOnLongClickListener);
        this.startIconOnLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        IconHelper.setIconClickable(this.startIconView, null);

        TypedArray typedArray = attributes.typedArray;
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            this.startIconTintList = MaterialResources.getColorStateList(getContext(), attributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.startIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // The description and checkability are read only when a drawable is given; checkable
        // defaults to true.
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (typedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(typedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            this.startIconView.setCheckable(typedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Defaults to the material minimum touch target size; a negative value throws.
        int size = typedArray.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (size < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // startIconSize starts at 0, so any positive size is applied here, while a size of exactly
        // 0 leaves the view's minimums untouched.
        if (size != this.startIconSize) {
            this.startIconSize = size;
            this.startIconView.setMinimumWidth(size);
            this.startIconView.setMinimumHeight(size);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            this.startIconScaleType = IconHelper.convertScaleType(typedArray.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            this.startIconView.setScaleType(this.startIconScaleType);
        }
        // The prefix starts hidden. The polite live region lets accessibility services announce
        // prefix changes.
        this.prefixTextView.setVisibility(GONE);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.prefixTextView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        this.prefixTextView.setTextAppearance(typedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            this.prefixTextView.setTextColor(attributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        // Empty text makes prefixText null, which keeps the prefix hidden, though the view's text
        // is still set.
        CharSequence text = typedArray.getText(R.styleable.TextInputLayout_prefixText);
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        this.prefixTextView.setText(text);
        updateVisibility();
        addView(this.startIconView);
        addView(this.prefixTextView);
        this.startIconView.setOnFocusableChangedListener(new StartIconFocusListener(this));
    }

    /**
     * Only meaningful after measuring, since it reads the icon's measured width. It adds the
     * icon's width and end margin when the icon is visible, plus this strip's and the prefix's
     * start padding. Example: a 48 px icon with a 4 px margin and both paddings 0 gives 52.
     */
    public final int getPrefixTotalWidth() {
        int width = 0;
        if (this.startIconView.getVisibility() == VISIBLE) {
            width = this.startIconView.getMeasuredWidth() + ((MarginLayoutParams) this.startIconView.getLayoutParams()).getMarginEnd();
        }
        return width + (getPaddingStart() + this.prefixTextView.getPaddingStart());
    }

    /**
     * A non-null drawable is tinted, shown and has its drawable state refreshed. Null hides the
     * icon, clears both listeners and removes the content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            IconHelper.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(this.textInputLayout, this.startIconView, this.startIconTintList);
            return;
        }
        setStartIconVisible(false);
        this.startIconView.setOnClickListener(null);
        IconHelper.setIconClickable(this.startIconView, this.startIconOnLongClickListener);
        this.startIconOnLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        IconHelper.setIconClickable(this.startIconView, null);
        setStartIconContentDescription(null);
    }

    /**
     * Compares by reference, so an equal but distinct CharSequence is applied again.
     */
    public final void setStartIconContentDescription(CharSequence contentDescription) {
        if (this.startIconView.getContentDescription() != contentDescription) {
            this.startIconView.setContentDescription(contentDescription);
            IconHelper.applyIconContentDescription(this.startIconView, contentDescription);
        }
    }

    /**
     * Acts only on a real change, then realigns the prefix padding and recomputes the strip's
     * visibility.
     */
    public final void setStartIconVisible(boolean visible) {
        if ((this.startIconView.getVisibility() == VISIBLE) != visible) {
            this.startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixTextViewPadding();
            updateVisibility();
        }
    }

    /**
     * The prefix shows only when prefixText is non-null and not suppressed. The parent's dummy
     * drawables are refreshed on every call, even when nothing changed.
     */
    public final void updateVisibility() {
        int prefixVisibility;
        int visibility = GONE;
        if (this.prefixText == null || this.prefixSuppressed) {
            prefixVisibility = GONE;
        } else {
            prefixVisibility = VISIBLE;
        }
        // The layout stays visible while either the start icon or the prefix text is shown
        if (this.startIconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE) {
            visibility = VISIBLE;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.textInputLayout.updateDummyDrawables();
    }

    /**
     * Realigns the prefix after each measure so it follows the edit text's current padding.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixTextViewPadding();
    }
}
