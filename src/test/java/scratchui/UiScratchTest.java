package scratchui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.*;
import com.quavitra.multimeasure.soundmeter.speedometer.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testutil.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class UiScratchTest {
    @Test
    public void widgets() {
        MainActivity home = AppDriver.home(true);
        MaterialToolbar bar = home.findViewById(R.id.topAppBar);
        assertNotNull(bar.getMenu().findItem(R.id.action_settings));
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_fragment);
        assertNotNull(fragment);
        LinearLayout list = fragment.list;
        System.out.println("rows " + list.getChildCount() + " shown=" + list.isShown() + " h=" + list.getHeight());
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            System.out.println(((TextView) row.getChildAt(0)).getText() + " | " + (row.getChildCount() > 1 ? ((TextView) row.getChildAt(1)).getText() : "-"));
        }
        list.getChildAt(0).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        System.out.println("share " + share);
        assertNotNull(share);

        MetalDetectorActivity metal = AppDriver.openItem(home, R.id.item_jinshu);
        Slider slider = metal.findViewById(R.id.threshold_slider);
        System.out.println("slider w=" + slider.getWidth() + " v=" + slider.value);
        long t = 0;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.9f, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth() * 0.9f, 10, 0));
        System.out.println("slider now " + slider.value + " threshold " + metal.threshold + " text " + ((TextView) metal.findViewById(R.id.tv_threshold)).getText());
        assertEquals(slider.value, metal.threshold, 0.0001);

        UnitConverterActivity unit = AppDriver.openItem(home, R.id.item_danweihuansuan);
        TabLayout tabs = unit.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.tabs.size());
        tabs.tabs.get(1).view.performClick();
        System.out.println("category " + unit.categoryIndex);
        unit.findViewById(R.id.input_unit_btn).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("picker items " + picker.getListView().getCount());
        shadowOf(picker.getListView()).performItemClick(1);

        SpeedMeasureActivity speed = AppDriver.openItem(home, R.id.item_speedo);
        AwesomeSpeedometer dial = speed.findViewById(R.id.speedometer);
        System.out.println("dial max " + dial.maxSpeed + " w " + dial.getWidth());
        Dialog before = ShadowDialog.getLatestDialog();
        speed.onBackPressed();
        Dialog after = ShadowDialog.getLatestDialog();
        System.out.println("back dialog new: " + (before != after) + " finishing " + speed.isFinishing());

        RulerActivity ruler = AppDriver.openItem(home, R.id.item_zhichi);
        ruler.findViewById(R.id.tv_calibrate).performClick();
        AlertDialog cal = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("cal neutral " + cal.getButton(AlertDialog.BUTTON_NEUTRAL).getText());

        GpsDistanceActivity gps = AppDriver.openItem(home, R.id.item_gpsceju);
        gps.showLoadingDialog("locating");
        ShadowLooper.idleMainLooper();
        System.out.println("loading " + gps.dialog.isShowing() + " " + gps.dialog.controller.messageView.getText());
        DecibelMeterActivity db = AppDriver.openItem(home, R.id.item_fenbei);
    }

    @Test
    public void privacy() {
        MainActivity home = AppDriver.home(false);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        System.out.println("privacy cancelable " + shadowOf(d).isCancelable());
    }
}
