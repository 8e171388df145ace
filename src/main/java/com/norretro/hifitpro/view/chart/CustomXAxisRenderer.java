/*
 * Customizes MPAndroidChart's x-axis label drawing by shifting a non-empty label lying at or
 * beyond the content area's right edge left by half its text width, and one at or before the left
 * edge right by half its width. For a center-anchored label this makes its text end at the edge
 * instead of extending past it; all other labels are drawn unchanged by the base renderer.
 */
package com.norretro.hifitpro.view.chart;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float width = Utils.calcTextWidth(mAxisLabelPaint, formattedLabel);
        Log.e("","width==="+width+"  label="+formattedLabel+"  x="+x+"  contentRight="+mViewPortHandler.contentRight()+"  contentLeft="+mViewPortHandler.contentLeft());
        float rightY = mViewPortHandler.contentRight();
        // Despite its name, rightY holds the content area's right x coordinate.
        if ( x>=rightY&& !TextUtils.isEmpty(formattedLabel)){
            x=x-width/2f;
        }else if ( x<=mViewPortHandler.contentLeft()&& !TextUtils.isEmpty(formattedLabel)){
            x=x+width/2f;
        }
        super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
    }
}
