// Stand-in for AndroidX Preference's Preference: a key, title and summary row whose click goes to its click listener.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context context;
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public OnPreferenceClickListener onClickListener;
    public PreferenceManager preferenceManager;

    public Preference(Context context) {
        this.context = context;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        onClickListener = listener;
    }

    public void setSummary(CharSequence summary) {
        // The summary is only stored; AndroidX also calls notifyChanged.
        this.summary = summary;
    }

    public void onAttachedToHierarchy(PreferenceManager manager) {
        preferenceManager = manager;
    }

    public boolean performClick() {
        // There is no enabled check and no intent fallback here, unlike AndroidX.
        return onClickListener != null && onClickListener.onPreferenceClick(this);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }
}
