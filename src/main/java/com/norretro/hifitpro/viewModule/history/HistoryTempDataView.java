/*
 * Draws temperature history as a line chart. Each slot with an average gets a dot and a line back
 * to the nearest earlier slot that has one, scaled to the largest maximum reading. setTempData
 * passes the list to showData, and describe gives the figure with a degree Celsius sign.
 */
package com.norretro.hifitpro.viewModule.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

/**
 * Body temperature per slot: the average as a point joined to the previous slot that has one.
 */
public class HistoryTempDataView extends HistoryChartView {

    public HistoryTempDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTempData(List<HistoryDataBean> list) {
        showData(list);
    }

    @Override
    protected float maxValue() {
        float max = 0;
        for (HistoryDataBean bean : data) {
            // The scale comes from the maxima while the points plot the averages, so a point
            // reaches the top only when its average equals the largest maximum.
            max = Math.max(max, parse(bean.getMaxValue()));
        }
        return max;
    }

    @Override
    protected void drawSlot(Canvas canvas, int i, float x, float width) {
        float value = parse(data.get(i).getValue());
        // Slots with no readable average get neither a dot nor a line.
        if (value <= 0) {
            return;
        }
        paint.setColor(Color.rgb(0x3A, 0xB0, 0xC9));
        paint.setStrokeWidth(3);
        // The loop walks back past empty slots. With averages only at slots 1 and 4, slot 4's line
        // goes to slot 1's centre at width * 1.5, so each segment is drawn once, by its right end.
        for (int j = i - 1; j >= 0; j--) {
            float previous = parse(data.get(j).getValue());
            if (previous > 0) {
                canvas.drawLine(width * (j + 0.5f), y(previous), x, y(value), paint);
                break;
            }
        }
        // The dot radius is an eighth of the slot and at least 3 px.
        canvas.drawCircle(x, y(value), Math.max(width / 8, 3), paint);
    }

    @Override
    protected String describe(HistoryDataBean bean) {
        // The stored text is followed by the degree Celsius sign, e.g. "36.5 ℃".
        return bean.getValue() + " \u2103";
    }
}
