package unitpicker;

import com.google.android.material.tabs.TabLayout;

/**
 * Listener of the category tabs' selection.
 */
public interface PickerCallback {
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected(TabLayout.Tab tab);

    void onTabReselected(TabLayout.Tab tab);
}
