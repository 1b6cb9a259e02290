/*
 * Builds the settings screen by inflating the preference XML directly through a PreferenceInflater
 * and installing the result on the fragment's PreferenceManager. Any defaults written during
 * inflation are applied in one batch. Then it attaches click listeners to the entries it finds by
 * key and shows the app's version name as a summary. The inflation steps must finish before any
 * findPreference call, because lookups search the screen that was just installed.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.ActionRunner;
import app.ui.SettingsClickListener;
import callback.ClickHandler;

public class SettingsFragment extends PreferenceFragmentCompat {
    public int counter = 0;

    @Override
    public void onCreatePreferences(String rootKey) {
        // Inflate the preference hierarchy and install it as the root screen
        PreferenceManager manager = this.preferenceManager;
        // A null manager means this ran before the fragment's onCreate created it, so nothing can
        // be inflated yet.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        manager.noCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, manager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings_preferences);
        PreferenceGroup group;
        try {
            group = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        // The cast requires the root element of the settings XML to be a PreferenceScreen; any
        // other group type throws ClassCastException.
        PreferenceScreen screen = (PreferenceScreen) group;
        Preference root = screen;
        root.onAttachedToHierarchy(manager);
        SharedPreferences.Editor editor = manager.editor;
        if (editor != null) {
            editor.apply();
        }
        manager.noCommit = false;
        // A non-null rootKey shows a nested screen instead of the root. A key that matches
        // nothing, or matches a non-screen preference, throws here.
        if (rootKey != null) {
            root = screen.findPreference(rootKey);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen rootScreen = (PreferenceScreen) root;
        PreferenceGroup oldScreen = manager.preferenceScreen;
        // Screens are swapped only when they differ. The old screen is detached first, and message
        // 1 is queued only if the fragment has finished initialising and no copy is already
        // pending.
        if (rootScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.onDetached();
            }
            manager.preferenceScreen = rootScreen;
            this.havePrefs = true;
            if (this.initDone) {
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        // Each key that exists gets a SettingsClickListener, and the int (0 to 3) tells it which
        // entry was tapped. A key missing from the XML is skipped silently.
        Preference shareApp = findPreference("share_app");
        if (shareApp != null) {
            shareApp.setOnPreferenceClickListener(new SettingsClickListener(this, 0));
        }

        Preference feedback = findPreference("feedback");
        if (feedback != null) {
            feedback.setOnPreferenceClickListener(new SettingsClickListener(this, 1));
        }
        Preference privacyPolicy = findPreference("privacy_policy");
        if (privacyPolicy != null) {
            privacyPolicy.setOnPreferenceClickListener(new SettingsClickListener(this, 2));
        }

        Preference developerWebsite = findPreference("developer_website");
        if (developerWebsite != null) {
            developerWebsite.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        }

        Preference appVersion = findPreference("app_version");
        if (appVersion != null) {
            Context activity = getActivity();
            String versionName;
            try {
                // If the package lookup throws NameNotFoundException, the summary falls back to an
                // empty string and the click listener is still attached.
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            appVersion.setSummary(versionName);
            appVersion.setOnPreferenceClickListener(new ActionRunner(this, appVersion, 18, false));
        }

        Preference appBeian = findPreference("app_beian");
        if (appBeian != null) {
            appBeian.setOnPreferenceClickListener(new ClickHandler(20, this));
        }
    }
}
