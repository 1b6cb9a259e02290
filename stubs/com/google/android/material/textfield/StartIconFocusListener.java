// Stand-in for Material's start icon focusability listener of the text field's start row, which has nothing to do here.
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
