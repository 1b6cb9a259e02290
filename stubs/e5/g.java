// Stand-in for MPAndroidChart's Utils (shrunk name): dp to pixel conversion.
package e5;

import android.content.res.Resources;

public final class g {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
