// Stand-in for MPAndroidChart's XAxis (shrunk name).
package w4;

public class g extends XAxis {
}
