// Stand-in for the runtime-permission library's request-fragment factory: a headless fragment asks
// the system for one group and, with the answer, removes itself and runs the next step.
package factory;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

import compat.RequestFragmentProvider;
import manifest.PermissionLists;
import permission.PermissionChecker;

import java.util.List;

public class PermissionFragmentFactory implements RequestFragmentProvider {
    public static final int REQUEST_CODE = 1024;
    public final FragmentManager fragmentManager;

    public PermissionFragmentFactory(Activity activity, Object fragmentManager, int mode) {
        this.fragmentManager = mode == 0 ? (FragmentManager) fragmentManager : activity.getFragmentManager();
    }

    @Override
    public void request(List group, Runnable onDone) {
        String[] names = new String[group.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((PermissionChecker) group.get(i)).name;
            if (!PermissionLists.RUNTIME.contains(names[i])) {
                PermissionLists.RUNTIME.add(names[i]);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onDone.run();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArray("permissions", names);
        fragment.setArguments(arguments);
        fragment.onDone = onDone;
        fragmentManager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public Runnable onDone;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            onDone.run();
        }
    }
}
