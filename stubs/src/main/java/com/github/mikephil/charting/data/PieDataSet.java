// Stand-in for the MPAndroidChart library: called members only; holds the data it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float mSliceSpace = 0f;
    private int mValueLineColor = 0xff000000;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Stored as given; the library limits it to 0 to 20 dp and converts it to pixels.
     */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }
}
