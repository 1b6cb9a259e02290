package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainDialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                PostedTask backCallback = activity.backCallback;
                Handler handler = activity.handler;
                try {
                    // The in-memory flag is set before the preference write, so a failed write is
                    // printed and still counts as agreed for this process.
                    App.instance.agreed = true;
                    try {
                        PreferenceUtils.setPrefBoolean(App.instance.getApplicationContext(), "isAgreed", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (App.instance.isAdEnabled()) {
                        if (App.instance.initialized) {
                            // Once already initialized, backCallback runs after 500 ms; otherwise
                            // initialize is called first and the wait is 3000 ms.
                            handler.postDelayed(backCallback, 500);
                        } else {
                            App.instance.initialize();
                            handler.postDelayed(backCallback, 3000);
                        }
                    }
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                this.activity.finish();
                break;
            case 2:
                dialog.dismiss();
                // 31536000000 ms is 365 days (365 × 86400000), stored as an absolute time under
                // market_next_time.
                PreferenceUtils.setSettingLong(activity.getApplicationContext(), "market_next_time", System.currentTimeMillis() + 31536000000L);
                Context applicationContext = activity.getApplicationContext();
                try {
                    Uri uri = Uri.parse("market://details?id=" + applicationContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The application context starts the activity, so it needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                dialog.dismiss();
                // 2592000000 ms is 30 days (30 × 86400000).
                PreferenceUtils.setSettingLong(this.activity.getApplicationContext(), "market_next_time", System.currentTimeMillis() + 2592000000L);
                break;
        }
    }
}
