// Stand-in for an R8-merged Material helper: the start row's focusability listener, which has nothing to do here.
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

import ui.textinput.TextInputStartLayout;

public final class StartIconFocusListener implements CheckableImageButton.OnFocusableChangedListener {
    public StartIconFocusListener(TextInputStartLayout layout) {
    }

    @Override
    public void onFocusableChanged(CheckableImageButton view, boolean focusable) {
    }
}
