// Stand-in for the runtime-permission library's step to the next permission group once one is answered.
package request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.profile.ProfileInstallerCallback;
import compat.RequestFragmentProvider;
import util.PermissionUtils;

import java.util.Iterator;
import java.util.List;

public class NextGroupCallback implements Runnable {
    public final PermissionRequestFlow flow;
    public final Iterator iterator;
    public final Activity activity;
    public final RequestFragmentProvider provider;
    public final ProfileInstallerCallback interceptor;

    public NextGroupCallback(PermissionRequestFlow flow, Iterator iterator, Activity activity,
                             RequestFragmentProvider provider, ProfileInstallerCallback interceptor) {
        this.flow = flow;
        this.iterator = iterator;
        this.activity = activity;
        this.provider = provider;
        this.interceptor = interceptor;
    }

    @Override
    public void run() {
        while (iterator.hasNext()) {
            List group = (List) iterator.next();
            if (!group.isEmpty() && !PermissionUtils.areGranted(activity, group)) {
                PermissionRequestFlow.requestGroup(activity, group, provider, interceptor, this);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(flow::complete, 100);
    }
}
