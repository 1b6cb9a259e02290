// Stand-in for the ad network SDK's ad load type.
package g4;

public enum v_2 {
    LOAD,
    UNKNOWN,
}
