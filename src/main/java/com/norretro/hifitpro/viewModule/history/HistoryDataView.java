/*
 * Draws one bar per slot for step counts or sleep hours, chosen by the type passed to setData.
 * maxValue scales the bars to the largest value, and describe formats the figure for the content
 * description and the touched label.
 */
package com.norretro.hifitpro.viewModule.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;
import java.util.Locale;

/**
 * Bars of steps (type 1, whole numbers) or of sleep hours (type 2, one decimal).
 */
public class HistoryDataView extends HistoryChartView {

    /**
     * Any type other than 2 is treated as steps, for both the colour and the text.
     */
    private int type = 1;

    public HistoryDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<HistoryDataBean> list, int type) {
        // The type is set before showData, because showData builds the content description through
        // describe, which reads the type.
        this.type = type;
        showData(list);
    }

    @Override
    protected float maxValue() {
        float max = 0;
        for (HistoryDataBean bean : data) {
            max = Math.max(max, parse(bean.getValue()));
        }
        return max;
    }

    @Override
    protected void drawSlot(Canvas canvas, int i, float x, float width) {
        float value = parse(data.get(i).getValue());
        if (value <= 0) {
            return;
        }
        paint.setColor(type == 2 ? Color.rgb(0x7B, 0x61, 0xFF) : Color.rgb(0x2E, 0xC4, 0x8B));
        // The bar spans the middle half of the slot, from the value's y down to the baseline at
        // y(0).
        canvas.drawRect(x - width / 4, y(value), x + width / 4, y(0), paint);
    }

    @Override
    protected String describe(HistoryDataBean bean) {
        float value = parse(bean.getValue());
        // Sleep keeps one decimal, so 7.46 gives "7.5 h"; steps are cut to a whole number, so
        // 1234.9 gives "1234".
        return type == 2 ? String.format(Locale.ENGLISH, "%.1f h", value) : String.valueOf((int) value);
    }
}
