// Stand-in for AndroidX Fragment's FragmentManager: only a type here; it holds its activity.
package androidx.fragment.app;

public class FragmentManager {
    public final FragmentActivity activity;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }
}
