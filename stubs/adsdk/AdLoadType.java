// Stand-in for the ad network SDK's ad load type.
package adsdk;

public enum AdLoadType {
    LOAD,
    UNKNOWN,
}
