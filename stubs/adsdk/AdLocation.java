// Stand-in for the ad network SDK's location value.
package adsdk;

public class AdLocation {
}
