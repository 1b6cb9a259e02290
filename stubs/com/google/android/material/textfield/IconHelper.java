// Stand-in for Material's IconHelper: clickability, scale type, tint and description of a text field icon.
package com.google.android.material.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;

public final class IconHelper {
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener onLongClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = onLongClickListener != null;
        icon.setFocusable(clickable || longClickable);
        icon.setClickable(clickable);
        icon.setPressable(clickable);
        icon.setLongClickable(longClickable);
        icon.setImportantForAccessibility(clickable || longClickable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static ImageView.ScaleType convertScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Sets the whole tint list; Material's helper first reduces a stateful list to the single
     * colour for the layout's current state.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || (tintList == null && tintMode == null)) {
            return;
        }
        drawable = drawable.mutate();
        if (tintList != null) {
            drawable.setTintList(tintList);
        }
        if (tintMode != null) {
            drawable.setTintMode(tintMode);
        }
        icon.setImageDrawable(drawable);
    }

    /**
     * Picks the tint colour for the text field's current state.
     */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        int color = tintList.getColorForState(layout.getDrawableState(), tintList.getDefaultColor());
        drawable.mutate().setTintList(ColorStateList.valueOf(color));
    }

    public static void applyIconContentDescription(CheckableImageButton icon, CharSequence description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            icon.setTooltipText(description);
        }
    }
}
