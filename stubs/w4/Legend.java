// Stand-in for MPAndroidChart's Legend.
package w4;

public class Legend extends ComponentBase {
}
