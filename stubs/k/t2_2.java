// Stand-in for the ad network SDK's messenger-share settings in its init config.
package k;

public class t2_2 {
    public boolean a, b;
    public String c, d;
}
