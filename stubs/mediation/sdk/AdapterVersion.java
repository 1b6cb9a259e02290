// Stand-in for the ad SDK mediation layer's adapter version.
package mediation.sdk;

public class AdapterVersion {
    public static String get() {
        return "1.0.0";
    }
}
