// Stand-in for Material's TextInputLayout: a LinearLayout holding the edit text; only the members the start row uses.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /**
     * Never set here; Material's layout assigns the EditText child added to it.
     */
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Updates the edit text's placeholder drawables for the start and end rows; this stand-in
     * lays out no such rows, so there is nothing to update.
     */
    public boolean updateDummyDrawables() {
        return false;
    }
}
