package unitpicker;

import f6.g;

/**
 * Listener of the category tabs' selection.
 */
public interface PickerCallback {
    void onTabSelected(g tab);

    void onTabUnselected(g tab);

    void onTabReselected(g tab);
}
