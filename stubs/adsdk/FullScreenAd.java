// Stand-in for the ad network SDK's full-screen ads: the box in a full-screen dialog; a tap is a click, dismissing it closes the ad.
package adsdk;

import android.app.Activity;
import android.app.Dialog;

public abstract class FullScreenAd {
    public final MediationManager manager = new MediationManager();
    public Dialog dialog;

    public MediationManager getMediationManager() {
        return manager;
    }

    public void show(Activity activity) {
        AdBox box = new AdBox(activity);
        box.setOnClickListener(v -> onClick());
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> onDismiss());
        dialog.show();
        onShow();
    }

    public abstract void onShow();

    public abstract void onClick();

    public abstract void onDismiss();
}
