// Stand-in for AndroidX's API-30 keyboard (insets) controller holder: keeps the view it controls.
package compat;

import android.view.View;

public class InsetsDelegate {
    public View view;

    public InsetsDelegate(int kind, View view) {
        this.view = view;
    }
}
