/*
 * Holds what a profile install needs: an executor and callback for results, the profile name and
 * file, and header bytes chosen for the running Android version. openAssetStream opens an asset
 * and reports a compressed-asset failure through callback.onDiagnostic. postResult hands a result
 * code to the callback on the executor by way of ResultRunnable.
 */
package app.profile;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.profileinstaller.DexProfileData;
import androidx.profileinstaller.ProfileVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Opens profile assets and reports results to the callback on the given executor.
 */
public final class ProfileLoader {
    public final Executor executor;

    public final ResultCallback callback;

    public final String profileName;

    public final File profileFile;

    public final byte[] compressedHeaderBytes;

    public byte[] headerBytes;

    public DexProfileData[] profileEntries;

    public boolean loaded = false;

    /**
     * The assets argument is not stored; callers pass it again to openAssetStream.
     */
    public ProfileLoader(AssetManager assets, Executor executor,
                         ResultCallback callback, String profileName,
                         File profileFile) {
        this.executor = executor;
        this.callback = callback;
        this.profileName = profileName;
        this.profileFile = profileFile;
        // Chooses the header bytes by API level: one set for 31 and later, one for 28 to 30, and
        // one each for 27 and 26. Below 26 the field is null.
        compressedHeaderBytes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ProfileVersion.FOR_API_31 :
                Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ||
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.R ? ProfileVersion.FOR_API_28 :
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 ? ProfileVersion.FOR_API_27 :
                                Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ProfileVersion.FOR_API_26 :
                                null;
    }

    public final FileInputStream openAssetStream(AssetManager assets, String path)
            throws IOException {
        // Returns null rather than throwing when the asset is missing. If the missing-file message
        // contains "compressed", callback.onDiagnostic is called first. Other IOExceptions
        // propagate to the caller.
        try {
            return assets.openFd(path).createInputStream();
        } catch (FileNotFoundException fnf) {
            final String message = fnf.getMessage();
            if (message != null && message.contains("compressed")) {
                callback.onDiagnostic();
                return null;
            }
        }
        return null;
    }

    /**
     * The callback runs wherever executor runs the task, which is not necessarily the caller's
     * thread.
     */
    public final void postResult(int resultCode, Serializable result) {
        executor.execute(new ResultRunnable(this, resultCode, result));
    }
}
