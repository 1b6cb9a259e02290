/*
 * Builds one intent per settings entry from string resources and starts it from the fragment's
 * activity. Every branch ends at the same startActivity call, and the click is always reported as
 * handled.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.fragments.SettingsFragment;

/**
 * Settings entries: 0 shares the app, 1 writes feedback mail, 2 opens the privacy policy, 3 the
 * developer's website.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int mode;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Needs the fragment to be attached, since every string lookup and the start go through
        // this activity.
        Context context = fragment.getActivity();
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is a format string filled with the app name and the package name.
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text,
                        context.getString(R.string.app_name), context.getPackageName()));
                // The chooser wraps the send intent, so the user picks the target app every time.
                intent = Intent.createChooser(intent, context.getString(R.string.share_app));
                break;
            case 1:
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the subject is
                // added as an extra.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)));
                break;
            // Taken by mode 3 and by any other unlisted mode.
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.developer_website_url)));
                break;
        }
        context.startActivity(intent);
        return true;
    }
}
