// Stand-in for the MPAndroidChart library: called members only; holds the data it is given.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    T getEntryForIndex(int index);

    int getEntryCount();

    void setDrawValues(boolean enabled);

    int getColor();
}
