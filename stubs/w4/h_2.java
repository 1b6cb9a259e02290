// Stand-in for MPAndroidChart's YAxis (shrunk name).
package w4;

public class h_2 extends YAxis {
}
