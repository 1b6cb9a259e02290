// Stand-in for Material Components' TabLayout.Tab: `a(resId)` sets the text; `position` is its index in the TabLayout.
package f6;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class g {
    public final TabLayout parent;
    public int position = -1;
    public CharSequence text;
    public TextView view;

    public g(TabLayout parent) {
        this.parent = parent;
    }

    public g a(int resId) {
        text = parent.getContext().getText(resId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }
}
