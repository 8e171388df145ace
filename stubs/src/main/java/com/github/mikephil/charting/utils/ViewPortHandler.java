// Stand-in for the MPAndroidChart library: called members only; holds the data it is given.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Holds the chart's content rectangle. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }
}
