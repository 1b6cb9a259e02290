/*
 * Converts a typed number between units in six categories chosen by tab. categoryIndex,
 * inputUnitIndex and resultUnitIndex are the shared state: listeners built in onCreate change
 * them, updateUnitButtons relabels the two unit buttons, and updateResult recomputes the text. For
 * length, weight, area, volume and time, convert multiplies by the source unit's factor to reach
 * the base unit and divides by the target unit's factor. Temperature goes through Celsius. Each
 * names array lines up with its factors array, so a unit's position is its index in both and in
 * the picker.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.BaseActivity;
import app.ui.UnitDialogClickListener;
import app.ui.UnitConverterClickListener;
import app.ui.UnitConverterCallback;
import app.ui.UnitConverterTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class UnitConverterActivity extends BaseActivity {

    public TabLayout categoryTabs;
    public TextInputEditText inputValue;
    public MaterialButton inputUnitButton;
    public MaterialButton resultUnitButton;
    public View swapButton;
    public TextView resultValue;

    /**
     * Starts on length, converting index 0 (m) to index 1 (km).
     */
    public int categoryIndex = 0;
    public int inputUnitIndex = 0;
    public int resultUnitIndex = 1;

    /**
     * The order here must match the cases in getUnitNames and convert, with 0 for length through 5
     * for time.
     */
    public static final int[] categoryNames = {
            R.string.category_length,
            R.string.category_temperature,
            R.string.category_weight,
            R.string.category_area,
            R.string.category_volume,
            R.string.category_time
    };

    public static final int[] lengthUnitNames = {
            R.string.unit_m,
            R.string.unit_km,
            R.string.unit_cm,
            R.string.unit_mm,
            R.string.unit_inch,
            R.string.unit_ft,
            R.string.unit_yd,
            R.string.unit_mi,
            R.string.unit_nmi
    };

    /**
     * Each entry is the size of one unit in metres, in lengthUnitNames order. For example, 5 km to
     * mi is 5 × 1000 / 1609.344 ≈ 3.106856.
     */
    public static final double[] lengthFactors = {
            1.0,           // m
            1000.0,        // km
            0.01,          // cm
            0.001,         // mm
            0.0254,        // inch
            0.3048,        // ft
            0.9144,        // yd
            1609.344,      // mile
            1852.0         // nautical mile
    };

    /**
     * Temperature has no factor table: its scales are offset as well as scaled, so convert uses
     * formulas instead.
     */
    public static final int[] temperatureUnitNames = {
            R.string.unit_celsius,
            R.string.unit_fahrenheit,
            R.string.unit_kelvin
    };

    public static final int[] weightUnitNames = {
            R.string.unit_kg,
            R.string.unit_g,
            R.string.unit_mg,
            R.string.unit_t,
            R.string.unit_lb,
            R.string.unit_oz
    };

    /**
     * Size of one unit in kilograms, matched to weightUnitNames by position.
     */
    public static final double[] weightFactors = {
            1.0,           // kg
            0.001,         // g
            0.000001,      // mg
            1000.0,        // t
            0.453592,      // lb
            0.0283495      // oz
    };

    public static final int[] areaUnitNames = {
            R.string.unit_m2,
            R.string.unit_km2,
            R.string.unit_cm2,
            R.string.unit_mm2,
            R.string.unit_ha,
            R.string.unit_acre,
            R.string.unit_mu
    };

    /**
     * Size of one unit in square metres, matched to areaUnitNames by position.
     */
    public static final double[] areaFactors = {
            1.0,           // m2
            1000000.0,     // km2
            0.0001,        // cm2
            0.000001,      // mm2
            10000.0,       // ha
            4046.8564,     // acre
            666.666667     // mu
    };

    public static final int[] volumeUnitNames = {
            R.string.unit_l,
            R.string.unit_ml,
            R.string.unit_m3,
            R.string.unit_cm3,
            R.string.unit_gal
    };

    /**
     * Size of one unit in litres, matched to volumeUnitNames by position; ml and cm3 share 0.001.
     */
    public static final double[] volumeFactors = {
            1.0,           // l
            0.001,         // ml
            1000.0,        // m3
            0.001,         // cm3
            3.78541        // gal
    };

    public static final int[] timeUnitNames = {
            R.string.unit_s,
            R.string.unit_min,
            R.string.unit_h,
            R.string.unit_day,
            R.string.unit_week,
            R.string.unit_month,
            R.string.unit_year,
            R.string.unit_millisecond
    };

    /**
     * Size of one unit in seconds, matched to timeUnitNames. Millisecond sits last rather than
     * next to seconds, so its index is 7.
     */
    public static final double[] timeFactors = {
            1.0,           // s
            60.0,          // min
            3600.0,        // h
            86400.0,       // day
            604800.0,      // week
            2592000.0,     // month (30 days)
            31536000.0,    // year (365 days)
            0.001          // millisecond
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converter);

        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        topAppBar.setNavigationOnClickListener(new UnitConverterClickListener(this, 0));

        categoryTabs = findViewById(R.id.tab_layout);
        inputValue = findViewById(R.id.input_value);
        inputUnitButton = findViewById(R.id.input_unit_btn);
        resultUnitButton = findViewById(R.id.result_unit_btn);
        swapButton = findViewById(R.id.swap_btn);
        resultValue = findViewById(R.id.result_value);

        // Tabs are added in categoryNames order, so tab position n shows the category whose units
        // getUnitNames returns for categoryIndex n.
        for (int categoryName : categoryNames) {
            TabLayout.Tab tab = categoryTabs.newTab();
            tab.setText(categoryName);
            categoryTabs.addTab(tab);
        }

        // Register the tab selection listener only once
        UnitConverterCallback tabCallback = new UnitConverterCallback(this);
        ArrayList selectedListeners = categoryTabs.selectedListeners;
        if (!selectedListeners.contains(tabCallback)) {
            selectedListeners.add(tabCallback);
        }

        inputValue.addTextChangedListener(new UnitConverterTextWatcher(this));

        inputUnitButton.setOnClickListener(new UnitConverterClickListener(this, 1));
        resultUnitButton.setOnClickListener(new UnitConverterClickListener(this, 2));
        swapButton.setOnClickListener(new UnitConverterClickListener(this, 3));

        // Labels both buttons from the starting indexes before any tab event arrives.
        updateUnitButtons();
        if (App.instance.isAdEnabled()) {
            ViewGroup adContent = findViewById(R.id.adContent);
            loadBanner(adContent);
        }
    }

    public final int[] getUnitNames() {
        switch (categoryIndex) {
            case 0: return lengthUnitNames;
            case 1: return temperatureUnitNames;
            case 2: return weightUnitNames;
            case 3: return areaUnitNames;
            case 4: return volumeUnitNames;
            case 5: return timeUnitNames;
            // A category outside 0–5 gets an empty array, which no unit index can address.
            default: return new int[0];
        }
    }

    public final void updateUnitButtons() {
        int[] unitNames = getUnitNames();
        // Both indexes must lie inside the current category's array. After a category change they
        // need resetting before this runs, or a length index such as 8 would overrun the three
        // temperature names.
        inputUnitButton.setText(unitNames[inputUnitIndex]);
        resultUnitButton.setText(unitNames[resultUnitIndex]);
    }

    public static void updateResult(UnitConverterActivity activity) {
        String inputStr = activity.inputValue.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty, so it shows result_empty rather
        // than a parse error.
        if (inputStr.isEmpty()) {
            activity.resultValue.setText(R.string.result_empty);
            return;
        }

        try {
            double input = Double.parseDouble(inputStr);
            double result = convert(input, activity.categoryIndex, activity.inputUnitIndex, activity.resultUnitIndex);

            // Neither format passes a Locale, so the device locale decides the decimal mark; that
            // is why the cleanup also strips a trailing comma.
            String formatted;
            // A whole result such as 1000.0 prints as "1000". A value beyond the long range fails
            // this test, because the cast saturates, and takes the decimal branch.
            if (result == (long) result) {
                formatted = String.format("%d", (long) result);
            } else {
                // Six decimal places, with trailing zeros and then a bare dot or comma removed,
                // e.g. 2.500000 → "2.5".
                formatted = String.format("%.6f", result).replaceAll("0+$", "").replaceAll("[.,]$", "");
            }
            activity.resultValue.setText(formatted);
        } catch (NumberFormatException e) {
            activity.resultValue.setText(R.string.error_invalid_number);
        }
    }

    public static double convert(double value, int category, int fromUnit, int toUnit) {
        // Equal units return the input untouched, so no multiply-then-divide rounding creeps in.
        if (fromUnit == toUnit) {
            return value;
        }
        switch (category) {
            case 0:
                double[] l = lengthFactors;
                // For 1 ft to cm: 1 × 0.3048 = 0.3048 m, and 0.3048 / 0.01 = 30.48.
                double mInInitialUnit = value * l[fromUnit];
                return mInInitialUnit / l[toUnit];
            case 1:
                // Celsius is the pivot. For 212 °F: (212 − 32) × 5 / 9 = 100 °C, and 100 + 273.15
                // = 373.15 K.
                double init = value;
                switch (fromUnit) {
                    case 0:
                        init = value;
                        break;
                    case 1:
                        init = (value - 32) * 5.0 / 9.0;
                        break;
                    case 2:
                        init = value - 273.15;
                        break;
                    default:
                        // An unknown source unit returns the input unchanged; an unknown target
                        // unit below returns the Celsius value.
                        return value;
                }
                switch (toUnit) {
                    case 0:
                        return init;
                    case 1:
                        return init * 9.0 / 5.0 + 32;
                    case 2:
                        return init + 273.15;
                    default:
                        return init;
                }
            case 2:
                double[] w = weightFactors;
                double kgInInitialUnit = value * w[fromUnit];
                return kgInInitialUnit / w[toUnit];
            case 3:
                double[] a = areaFactors;
                double m2InInitialUnit = value * a[fromUnit];
                return m2InInitialUnit / a[toUnit];
            case 4:
                double[] v = volumeFactors;
                double lInInitialUnit = value * v[fromUnit];
                return lInInitialUnit / v[toUnit];
            case 5:
                double[] t = timeFactors;
                double sInInitialUnit = value * t[fromUnit];
                return sInInitialUnit / t[toUnit];
        }
        // Reached only for a category outside 0–5, which gets the value back unconverted.
        return value;
    }

    public static void showUnitPicker(UnitConverterActivity activity, boolean isInputUnit) {
        int[] unitNames = activity.getUnitNames();
        // Labels are collected in array order, so a clicked item's position is that unit's index
        // in the current category.
        List<String> items = new ArrayList<>();
        for (int unitName : unitNames) {
            items.add(activity.getString(unitName));
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(isInputUnit ? R.string.input_value : R.string.result_value);
        // The items and click listener go straight into the builder's params to make a list
        // dialog. The isInputUnit flag that chose the title is also passed to the listener.
        AlertController.AlertParams params = dialogBuilder.params;
        params.items = items.toArray(new String[0]);
        params.itemClickListener = new UnitDialogClickListener(activity, isInputUnit);
        dialogBuilder.show();
    }
}
