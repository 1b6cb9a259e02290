// Stand-in for the ad network SDK's full-screen slot options.
package k4;

import java.util.Map;

public class g {
    public String a;
    public float b;
    public boolean c;
    public Map d;
    public float e, f;
}
