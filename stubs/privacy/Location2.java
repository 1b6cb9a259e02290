// Stand-in for the ad SDK mediation layer's location value.
package privacy;

public class Location2 {
    public final double latitude;
    public final double longitude;

    public Location2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
