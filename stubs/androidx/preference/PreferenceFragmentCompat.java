// Stand-in for AndroidX Preference's PreferenceFragmentCompat: creates the preference manager, lets the subclass build its
// screen in onCreatePreferences, and shows the screen's preferences as clickable title/summary rows.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager preferenceManager;
    public boolean havePrefs;
    public boolean initDone;
    public LinearLayout list;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bindPreferences();
            }
        }
    };

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getActivity());
        // The root key is always null here; AndroidX passes the saved state and the root key from
        // the fragment's arguments.
        onCreatePreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (havePrefs) {
            bindPreferences();
        }
        initDone = true;
    }

    @Override
    public void onDestroyView() {
        handler.removeMessages(1);
        list = null;
        super.onDestroyView();
    }

    public Preference findPreference(String key) {
        if (preferenceManager == null || preferenceManager.preferenceScreen == null) {
            return null;
        }
        return preferenceManager.preferenceScreen.findPreference(key);
    }

    public void bindPreferences() {
        if (list == null || preferenceManager.preferenceScreen == null) {
            return;
        }
        list.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (Preference preference : preferenceManager.preferenceScreen.preferences) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(getActivity());
            title.setTextSize(16);
            title.setText(preference.title);
            row.addView(title);
            if (preference.summary != null && preference.summary.length() > 0) {
                TextView summary = new TextView(getActivity());
                summary.setText(preference.summary);
                row.addView(summary);
            }
            // Each row shows only a title and summary; AndroidX renders each preference's own
            // layout, icon and widget in a RecyclerView.
            row.setOnClickListener(v -> preference.performClick());
            list.addView(row);
        }
    }
}
