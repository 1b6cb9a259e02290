// Stand-in for an R8-merged Material helper: the start row's focusability listener, which has nothing to do here.
package com.bumptech.glide;

import com.google.android.material.internal.CheckableImageButton;

import ui.textinput.TextInputStartLayout;

public final class b_2 implements CheckableImageButton.OnFocusableChangedListener {
    public b_2(TextInputStartLayout layout) {
    }

    @Override
    public void onFocusableChanged(CheckableImageButton view, boolean focusable) {
    }
}
