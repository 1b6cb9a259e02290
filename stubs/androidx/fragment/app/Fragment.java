// Stand-in for AndroidX Fragment's Fragment: the framework android.app.Fragment (inflated from <fragment> layout tags by
// the Activity) plus requireContext().
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
