// Stand-in for MPAndroidChart's IDataSet: a data set that recomputes its range when its entries change.
package chart;

public interface ChartDataSet {
    void notifyChanged();
}
