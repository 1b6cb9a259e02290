// Stand-in for MPAndroidChart's Entry (another name for it).
package chart;

public class ChartEntry extends x4.Entry {
    public ChartEntry(float x, float y) {
        super(x, y);
    }
}
