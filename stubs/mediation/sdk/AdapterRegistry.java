// Stand-in for the ad SDK mediation layer's built-in ADN initializers; none is bundled here.
package mediation.sdk;

import java.util.function.Function;

public class AdapterRegistry {
    public static Function sigmobAdapter, xiaomiAdapter, ksAdapter, gdtAdapter, baiduAdapter, unityAdapter, mintegralAdapter;

    public static boolean matches(String adapterName, String adnName) {
        return false;
    }
}
