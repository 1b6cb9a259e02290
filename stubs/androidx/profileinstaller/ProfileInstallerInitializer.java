// Stand-in for AndroidX ProfileInstaller's ProfileInstallerInitializer: waits for the first frame, then schedules the install.
package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

import app.profile.ProfileFrameCallback;

public class ProfileInstallerInitializer {
    public ProfileInstallerInitializer() {
    }

    /**
     * Must run on the main thread.
     */
    public void create(Context context) {
        // There is no API-level check here, unlike AndroidX, which skips old releases.
        Choreographer.getInstance().postFrameCallback(
                new ProfileFrameCallback(this, context.getApplicationContext()));
    }
}
