// Stand-in for an R8 API-33 outline: the PackageManager flags MATCH_DEFAULT_ONLY as ResolveInfoFlags.
package androidx.activity;

import android.content.pm.PackageManager;

public final class o_2 {
    private o_2() {
    }

    public static PackageManager.ResolveInfoFlags b() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }
}
