// Stand-in for Material Components' TabLayout: a scrolling row of clickable tab views; `f()` is newTab, `a(tab)` addTab
// (the first tab added is selected); a click selects the tab and tells the listeners in `Q`.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f6.g;

import java.util.ArrayList;

import unitpicker.PickerCallback;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList<PickerCallback> Q = new ArrayList<>();
    public boolean J = true;
    public final ArrayList<g> tabs = new ArrayList<>();
    public final LinearLayout strip;
    public g selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public g f() {
        return new g(this);
    }

    public void a(g tab) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setAlpha(0.6f);
        view.setOnClickListener(v -> select(tab));
        tab.view = view;
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(view);
        if (selectedTab == null) {
            select(tab);
        }
    }

    public void select(g tab) {
        g previous = selectedTab;
        if (previous == tab) {
            for (PickerCallback listener : new ArrayList<>(Q)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setAlpha(0.6f);
            previous.view.setSelected(false);
            for (PickerCallback listener : new ArrayList<>(Q)) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setAlpha(1f);
        tab.view.setSelected(true);
        for (PickerCallback listener : new ArrayList<>(Q)) {
            listener.onTabSelected(tab);
        }
    }
}
