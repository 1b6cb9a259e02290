// Stand-in for Material Components' MaterialToolbar: the framework Toolbar that inflates the menu named by the layout's
// `app:menu` attribute (declared in res/values/attrs.xml).
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Toolbar;

import com.quavitra.multimeasure.soundmeter.speedometer.R;

public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialToolbar);
        int menuRes = a.getResourceId(R.styleable.MaterialToolbar_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }
}
