/*
 * Sizes the ruler view to a centered 2:1 box based on the screen's pixel size, once, when the
 * activity is created.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.quavitra.ads.utils.DisplayUtils;
import com.quavitra.cycleruler.CycleRulerView;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.BaseActivity;

public class CycleRulerActivity extends BaseActivity {
    public CycleRulerView cycleRulerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_ruler);

        cycleRulerView = findViewById(R.id.cycle_ruler_view);

        final int sw = DisplayUtils.getScreenWidthPixels(this);
        final int sh = DisplayUtils.getScreenHeightPixels(this);
        FrameLayout.LayoutParams lp;
        // For example, a 1080×2400 screen gives 2160 < 2400, so the box is 2160 by 1080. A
        // 2400×1080 screen takes the other branch and gets a 1080 by 540 box.
        if (sw * 2 < sh) {
            lp = new FrameLayout.LayoutParams(sw * 2, sw);//竖屏（比例 2:1）
        } else {
            lp = new FrameLayout.LayoutParams(sh, sh / 2);//横屏（比例 2:1）
        }
        lp.gravity = Gravity.CENTER;
        cycleRulerView.setLayoutParams(lp);
    }
}
