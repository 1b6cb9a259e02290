package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.UnitConverterActivity;

/**
 * Category tab listener of the converter: a selected tab becomes the category, with the first two
 * units of its list.
 */
public final class UnitConverterCallback implements TabLayout.OnTabSelectedListener {
    public final UnitConverterActivity activity;

    public UnitConverterCallback(UnitConverterActivity unitConverterActivity) {
        this.activity = unitConverterActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Unit lists differ in length (temperature has 3), so the indices start over.
        activity.categoryIndex = tab.position;
        activity.inputUnitIndex = 0;
        activity.resultUnitIndex = 1;
        activity.updateUnitButtons();
        UnitConverterActivity.updateResult(activity);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
