// Stand-in for MPAndroidChart's YAxis.
package w4;

public class YAxis extends AxisBase {
}
