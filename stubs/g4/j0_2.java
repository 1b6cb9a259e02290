// Stand-in for the ad network SDK's context accessor.
package g4;

import android.content.Context;

public class j0_2 {
    public static Context f() {
        return h0_2.context;
    }
}
