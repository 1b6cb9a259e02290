// Stand-in for a library delegate shared by two libraries: kind 20 starts activities for the runtime-permission
// library through the given Activity; kind 1 holds a view for AndroidX's keyboard controller (unused here).
package compat;

import android.app.Activity;
import android.content.Intent;

import launcher.ActivityLauncher;

public class MultiDelegate implements ActivityLauncher {
    public final int kind;
    public final Object target;

    public MultiDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) target).startActivityForResult(intent, requestCode);
    }
}
