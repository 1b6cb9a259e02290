// Stand-in for AndroidX ProfileInstaller's delayed install step: kind 1 (main thread) hands kind 0 to a
// background thread; kind 0 opens the baseline profile and posts a result code.
package startup;

import android.content.Context;

import app.profile.ProfileInstallerCallback;
import app.profile.ProfileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DelayedTask implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                install();
                break;
            default:
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new DelayedTask(context, 0));
                break;
        }
    }

    private void install() {
        ProfileLoader loader = new ProfileLoader(context.getAssets(), Runnable::run,
                new ProfileInstallerCallback(1), "dexopt/baseline.prof",
                new File(new File("/data/misc/profiles/cur/0", context.getPackageName()), "primary.prof"));
        if (loader.compressedHeaderBytes == null) {
            loader.postResult(3, null);
            return;
        }
        // A missing profile file is created by the install; an existing read-only one cannot be.
        if (loader.profileFile.exists() && !loader.profileFile.canWrite()) {
            loader.postResult(4, null);
            return;
        }
        try (FileInputStream in = loader.openAssetStream(context.getAssets(), loader.profileName)) {
            if (in == null) {
                loader.postResult(6, null);
                return;
            }
            // This stand-in does not transcode profiles: an opened asset ends as an unsupported format.
            loader.postResult(5, null);
        } catch (IOException e) {
            loader.postResult(7, e);
        }
    }
}
