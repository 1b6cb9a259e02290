// Stand-in for Material Components' TabLayout: a scrolling row of clickable tab views; addTab selects the first tab
// added; a click selects the tab and tells the listeners in selectedListeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    /**
     * Nothing in this stub reads this flag, unlike Material, where it sets whether the selection
     * indicator spans the whole tab or only its content.
     */
    public boolean tabIndicatorFullWidth = true;
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final LinearLayout strip;
    public Tab selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // Each tab appears as a plain TextView here, where Material builds its own TabView that
        // can hold an icon as well as text.
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        // Unselected tabs are only dimmed to 0.6 alpha in this stub, where Material colours tab
        // text through its tabTextColors state list and draws a selection indicator, which this
        // stub does not.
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

    public void select(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setAlpha(0.6f);
            previous.view.setSelected(false);
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setAlpha(1f);
        tab.view.setSelected(true);
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(tab);
        }
    }

    /** A tab: its text and its index in the TabLayout. */
    public static class Tab {
        public final TabLayout parent;
        public int position = -1;
        public CharSequence text;
        public TextView view;

        public Tab(TabLayout parent) {
            this.parent = parent;
        }

        public Tab setText(int resId) {
            text = parent.getContext().getText(resId);
            if (view != null) {
                view.setText(text);
            }
            return this;
        }
    }

    /** Listener of the tabs' selection. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** A tab whose content is the span of its visible children. */
    public static class TabView extends LinearLayout {
        public TabView(Context context) {
            super(context);
        }

        public int getContentWidth() {
            return contentSize(true);
        }

        public int getContentHeight() {
            return contentSize(false);
        }

        private int contentSize(boolean horizontal) {
            int start = Integer.MAX_VALUE;
            int end = Integer.MIN_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    start = Math.min(start, horizontal ? child.getLeft() : child.getTop());
                    end = Math.max(end, horizontal ? child.getRight() : child.getBottom());
                }
            }
            return end > start ? end - start : 0;
        }
    }
}
