// Stand-in for AndroidX Fragment's FragmentActivity: a framework Activity (whose own fragment manager inflates <fragment>
// tags) with getSupportFragmentManager().
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentManager supportFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }
}
