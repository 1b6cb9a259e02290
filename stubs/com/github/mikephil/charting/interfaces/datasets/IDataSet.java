// Stand-in for MPAndroidChart's IDataSet: a data set that recomputes its range when its entries change.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet {
    void notifyDataSetChanged();
}
