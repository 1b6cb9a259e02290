/*
 * Carries one fix from LocationService to its receivers as an Intent extra, which is why it is
 * Serializable. It holds plain values with no checks of its own.
 */
package location;

import java.io.Serializable;

/**
 * One location fix as broadcast by LocationService. Absent accuracy, speed and bearing hold
 * -2.1474836E9F, an absent altitude -2.147483647E9.
 */
public class LocationData implements Serializable {
    private long time;
    private String ftime;
    /**
     * Degrees. Unlike accuracy, speed, bearing and altitude, no absent marker is documented for
     * it, and an unset value reads 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Metres; LocationReceiver shows it as ±value m.
     */
    private float accuracy;
    /**
     * Metres per second. Receivers multiply it by 3.6 for km/h, so 10 becomes 36.
     */
    private float speed;
    private float bearing;
    private double altitude;
    private String address;
    /**
     * Number of satellites in the last GNSS status, copied from the service together with the used
     * count below.
     */
    private int satelliteCount;
    private int usedSatelliteCount;
    /**
     * Satellites with a positive C/N0, whether or not they are used in the fix.
     */
    private int fixCount;
    /**
     * Mean C/N0 of the used satellites in whole dB-Hz, 0 when none is used.
     */
    private int signalStrength;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getFtime() { return ftime; }
    public void setFtime(String ftime) { this.ftime = ftime; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getSatelliteCount() { return satelliteCount; }
    public void setSatelliteCount(int satelliteCount) { this.satelliteCount = satelliteCount; }
    public int getUsedSatelliteCount() { return usedSatelliteCount; }
    public void setUsedSatelliteCount(int usedSatelliteCount) { this.usedSatelliteCount = usedSatelliteCount; }
    public int getFixCount() { return fixCount; }
    public void setFixCount(int fixCount) { this.fixCount = fixCount; }
    public int getSignalStrength() { return signalStrength; }
    public void setSignalStrength(int signalStrength) { this.signalStrength = signalStrength; }
}
