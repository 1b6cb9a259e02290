// Stand-in for Material's CheckableImageButton: an ImageButton that can be made unpressable and reports focusability changes.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public boolean pressable = true;
    public OnFocusableChangedListener onFocusableChangedListener;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the flag; Material's button stores it and accepts setChecked only while it is
     * checkable.
     */
    public void setCheckable(boolean checkable) {
    }

    public void setPressable(boolean pressable) {
        this.pressable = pressable;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressable) {
            super.setPressed(pressed);
        }
    }

    public void setOnFocusableChangedListener(OnFocusableChangedListener listener) {
        onFocusableChangedListener = listener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        boolean changed = isFocusable() != focusable;
        super.setFocusable(focusable);
        if (changed && onFocusableChangedListener != null) {
            onFocusableChangedListener.onFocusableChanged(this, focusable);
        }
    }

    public interface OnFocusableChangedListener {
        void onFocusableChanged(CheckableImageButton view, boolean focusable);
    }
}
