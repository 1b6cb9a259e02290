/*
 * Runs the launch as a single Robolectric test and renders what it reached. The system property
 * agreed picks the consent and AppDriver.home gives the screen. Its decor view is drawn into a
 * bitmap, then a showing dialog is drawn over it under a dim layer, because the dialog's window is
 * not part of the activity's view tree. The output path can be changed with the screenshot
 * property.
 */
package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app as Android does, prints the activity reached and
 * saves a screenshot of it, with any dialog it shows, to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case, as with -Dagreed=true; if it is absent the consent is false.
        boolean agreed = Boolean.getBoolean("agreed");
        Activity reached = AppDriver.home(agreed);
        System.out.println("Activity reached: " + reached.getClass().getName());
        View root = reached.getWindow().getDecorView();
        // The size is the decor view's laid-out size: at xhdpi (2 px per dp), a decor spanning the
        // 360×640 dp screen gives 720×1280 px; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The shadow returns the most recently created dialog, which may already be dismissed,
        // hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Half-transparent black over the whole screen imitates the window dim behind a
            // dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View dialogView = dialog.getWindow().getDecorView();
            // Integer maths: 720 × 9 / 10 = 648 px wide.
            int width = root.getWidth() * 9 / 10;
            // The dialog's view is measured and laid out by hand at the origin so that it draws at
            // a known size: exactly 90% wide, and no taller than the screen.
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            canvas.save();
            // Centres the dialog: (720 − 648) / 2 = 36 px from the left, and (1280 − h) / 2 from
            // the top; save and restore keep the shift from outliving this draw.
            canvas.translate((root.getWidth() - width) / 2f, (root.getHeight() - dialogView.getMeasuredHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
            System.out.println("Dialog shown over it");
        }
        // A relative path resolves against the working directory; FileOutputStream throws if its
        // folder does not exist.
        File file = new File(System.getProperty("screenshot", "target/start-screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved: " + file.getAbsolutePath());
    }
}
