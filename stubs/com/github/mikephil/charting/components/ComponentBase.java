// Stand-in for MPAndroidChart's ComponentBase: enabled flag and text colour of an axis or legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    /** Enabled. */
    public boolean a = true;
    /** Text colour. */
    public int e = Color.BLACK;

    public void setEnabled(boolean enabled) {
        a = enabled;
    }

    public void setTextColor(int color) {
        e = color;
    }
}
