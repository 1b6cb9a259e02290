// Stand-in for Material Components' Slider: the BaseSlider stand-in d6.g with its change-listener type.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;

import d6.g;

public class Slider extends g {
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
