// Stand-in for the ad SDK mediation layer's location value.
package mediation.sdk;

public class LocationValue {
    public final double latitude;
    public final double longitude;

    public LocationValue(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
