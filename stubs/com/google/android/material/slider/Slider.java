// Stand-in for Material Components' Slider: a BaseSlider with its change-listener type.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;

public class Slider extends BaseSlider {
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
