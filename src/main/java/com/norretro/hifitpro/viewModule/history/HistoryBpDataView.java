/*
 * Draws each slot of a blood pressure history chart for HistoryChartView: maxValue sets the scale,
 * drawSlot draws the range with its end dots, and describe gives the text that is read out and
 * shown on touch. setBpData passes the list to showData, which resets the selection and redraws.
 */
package com.norretro.hifitpro.viewModule.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

/**
 * Blood pressure per slot: a bar from the diastolic (min) to the systolic (max) average, with a
 * dot at each end.
 */
public class HistoryBpDataView extends HistoryChartView {

    public HistoryBpDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBpData(List<HistoryDataBean> list) {
        showData(list);
    }

    @Override
    protected float maxValue() {
        // Starting at 0 means a list with no readable maxima gives 0, and y() then puts every
        // figure on the baseline.
        float max = 0;
        for (HistoryDataBean bean : data) {
            max = Math.max(max, parse(bean.getMaxValue()));
        }
        return max;
    }

    @Override
    protected void drawSlot(Canvas canvas, int i, float x, float width) {
        HistoryDataBean bean = data.get(i);
        float high = parse(bean.getMaxValue());
        // A slot with a null, unreadable or zero systolic text is left blank; the diastolic text
        // is not checked here.
        if (high <= 0) {
            return;
        }
        // The radius is a sixth of the slot and at least 2 px: a 60 px slot gives 10, a 9 px slot
        // gives 2.
        float radius = Math.max(width / 6, 2);
        paint.setColor(Color.rgb(0xFF, 0xA9, 0x3A));
        // The radius is also the stroke width, so the bar is as thick as the dots' radius.
        paint.setStrokeWidth(radius);
        canvas.drawLine(x, y(high), x, y(parse(bean.getMinValue())), paint);
        canvas.drawCircle(x, y(high), radius, paint);
        // The low dot is drawn last, over the bar, in its own colour.
        paint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        canvas.drawCircle(x, y(parse(bean.getMinValue())), radius, paint);
    }

    @Override
    protected String describe(HistoryDataBean bean) {
        // Uses the stored texts as they are: "120" and "80" give "120/80 mmHg".
        return bean.getMaxValue() + "/" + bean.getMinValue() + " mmHg";
    }
}
