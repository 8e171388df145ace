// Stand-in for the MPAndroidChart library: called members only; holds the data it is given
// and tells the selection listener which bar a tap picks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * A tap picks the bar of the first data set under the finger (the bars share the width
     * equally, in entry order) and tells the selection listener, as the library does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getDataSetCount() == 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        IBarDataSet set = mData.getDataSets().get(0);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mSelectionListener != null && set.getEntryCount() > 0) {
            int index = Math.max(0, Math.min(set.getEntryCount() - 1, (int) (event.getX() * set.getEntryCount() / getWidth())));
            mSelectionListener.onValueSelected(set.getEntryForIndex(index), new Highlight());
        }
        return true;
    }
}
