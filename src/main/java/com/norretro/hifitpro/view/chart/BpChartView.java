/*
 * Draws a blood-pressure range chart in which each data entry becomes a vertical bar from its
 * minimum diastolic to its maximum systolic value, split into an upper and a lower half painted in
 * two colors and placed in the slot given by the entry's own index. setXAxisLabel chooses the slot
 * count and bar width for a label mode, setValue supplies the entries and the scale ceiling, and
 * onLayout derives the drawing area and bar spacing from the view size. calculateTouchArea builds
 * one hit rectangle per slot, and onTouchEvent turns a touch into the slot index kept in
 * selectIndex. onDraw then draws the axis labels and bars, highlighting the selected slot with
 * swapped colors, a vertical marker line and, in week or month mode, its date.
 */
package com.norretro.hifitpro.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.chart.bean.BpChartBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压图表
 */
public class BpChartView extends View {

    /**
     * 按天模式
     */
    public static final int LABEL_MODE_DAY = 0;
    /**
     * 按周模式
     */
    public static final int LABEL_MODE_WEEK = 1;
    /**
     * 按月模式
     */
    public static final int LABEL_MODE_MONTH = 2;
    /**
     * 按年模式
     */
    public static final int LABEL_MODE_YEAR = 3;

    /**
     * Labels from setXAxisLabel; their count sets the label step in drawAxis.
     */
    private final List<String> xAxisLabelList = new ArrayList<>();
    /**
     * Entries to draw; each carries its own slot index (getIndex), so the list may skip slots or
     * be out of order.
     */
    private final List<BpChartBean> valueList = new ArrayList<>();
    /**
     * One rectangle per slot, so a rectangle's list position equals its slot index.
     */
    private final List<RectF> touchAreaList = new ArrayList<>();
    /**
     * Slot index to position in valueList; onTouchEvent redraws only when the touched slot has an
     * entry, and with duplicate slot indices the later entry wins.
     */
    private final Map<Integer, Integer> valueIndexMap = new HashMap<>();

    /**
     * x轴刻度文字模式
     */
    private int xAxisLabelMode = 0;
    /**
     * paint draws the upper bar half and barPaint the lower half and the selection line; both
     * colors are set again for every bar, so drawAxis must run before drawBar.
     */
    private Paint paint, barPaint, textPaint;
    /**
     * 控件大小
     */
    private int viewWidth, viewHeight;
    /**
     * 图表最大值
     */
    private int maxValue = 100;
    /**
     * 条块数量
     */
    private int barCount = 47;
    /**
     * 条块宽度
     */
    private int barWidth;
    /**
     * 条块间距
     */
    private int barSpacing;
    /**
     * 坐标轴线条颜色
     */
    private int axisLineColor;
    /**
     * 坐标轴线条宽度
     */
    private int axisLineWidth;
    /**
     * y轴文字颜色
     */
    private int yAxisTextColor;
    /**
     * y轴文字大小
     */
    private int yAxisTextSize;
    /**
     * X轴刻度文字大小
     */
    private int xAxisTextSize;
    /**
     * 第一个条块距离左侧的距离
     */
    private int xPadding;
    /**
     * 内容上空缺的高度
     */
    private int paddingTop;
    /**
     * 内容下空缺的高度
     */
    private int paddingBottom;
    /**
     * 条块绘制区域高度
     */
    private int barAreaHeight;
    /**
     * 条块绘画区域底部y坐标
     */
    private int barAreaBottom;
    /**
     * 第一个日期
     */
    private String firstDate = "";
    /**
     * 收缩压正常值颜色
     */
    private int normalSystolicColor;
    /**
     * 舒张压正常值颜色
     */
    private int normalDiastolicColor;
    /**
     * 选中区域收缩压颜色
     */
    private int selectSystolicColor;
    /**
     * 选中区域舒张压压颜色
     */
    private int selectDiastolicColor;
    /**
     * 条块上部圆角
     */
    private final float[] topRound = {15f, 15f, 15f, 15f, 0, 0, 0, 0};
    /**
     * 条块底部圆角
     */
    private final float[] bottomRound = {0, 0, 0, 0, 15f, 15f, 15f, 15f};
    /**
     * 选中条块的索引
     */
    private int selectIndex = -1;

    private OnValueSelectedListener onValueSelectedListener;

    public BpChartView(Context context) {
        this(context, null);
    }

    public BpChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BpChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes are converted from sp/dp to pixels, and both paddings are zero, so the bar area spans
     * the full height minus the axis line width. The selected colors are the normal colors
     * swapped, so a selected bar shows its halves with reversed colors.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the selection line is stroked, so this width applies to that line.
        barPaint.setStrokeWidth(2f);
        xAxisTextSize = QMUIDisplayHelper.sp2px(getContext(), 12);
        yAxisTextSize = QMUIDisplayHelper.sp2px(getContext(), 10);
        axisLineWidth = QMUIDisplayHelper.dp2px(getContext(), 1);
        axisLineColor = ContextCompat.getColor(getContext(), R.color.color_gray_12);
        yAxisTextColor = ContextCompat.getColor(getContext(), R.color.normal_textColor_light);
        xPadding = QMUIDisplayHelper.dp2px(getContext(), 18);
        paddingTop = 0;
        paddingBottom = 0;

        normalSystolicColor = ContextCompat.getColor(getContext(), R.color.color_bp_measure_text);
        normalDiastolicColor = ContextCompat.getColor(getContext(), R.color.color_blue_6);
        selectSystolicColor = ContextCompat.getColor(getContext(), R.color.color_blue_6);
        selectDiastolicColor = ContextCompat.getColor(getContext(), R.color.color_bp_measure_text);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = right - left;
        viewHeight = bottom - top;
        // Example: a 300 px tall view with a 3 px axis line gives barAreaBottom and barAreaHeight
        // of 297.
        barAreaBottom = viewHeight - paddingBottom - axisLineWidth;
        barAreaHeight = barAreaBottom - paddingTop;
        // Integer division leaves the remainder at the right edge; e.g. width 1080, barWidth 12,
        // 47 bars, xPadding 54 gives (1080 - 564 - 108) / 46 = 8.
        barSpacing = (viewWidth - barWidth * barCount - xPadding * 2) / (barCount - 1);
        // Spacing is recomputed on every layout, but touch areas only when the bounds change,
        // which also clears the selection.
        if (changed) {
            calculateTouchArea();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);
        drawBar(canvas);
    }

    /**
     * 画条块
     *
     * @param canvas 画布
     */
    private void drawBar(Canvas canvas) {
        float ratio;
        float maxBarHeight;
        float minBarHeight;
        int leftX;
        int barRight;
        float startX;
        float topEndY;
        float bottomEndY;
        BpChartBean bpChartBean;
        RectF topRoundRect;
        RectF bottomRoundRect;
        // Slot pitch: a bar's left edge is xPadding plus this times the entry's slot index.
        int areaWidth = barWidth + barSpacing;
        for (int i = 0; i < valueList.size(); i++) {
            bpChartBean = valueList.get(i);
            // Heights scale linearly against maxValue; e.g. systolic 120 with maxValue 160 and a
            // 297 px area gives 222.75 px.
            maxBarHeight = bpChartBean.getMaxSystolic() / (float) maxValue * barAreaHeight;
            minBarHeight = bpChartBean.getMinDiastolic() / (float) maxValue * barAreaHeight;
            // The bar is stretched downward to at least 30 px so both halves stay visible.
            if (maxBarHeight - minBarHeight < 30f) {
                minBarHeight = maxBarHeight - 30f;
            }
            leftX = xPadding + areaWidth * bpChartBean.getIndex();
            barRight = leftX + barWidth;
            startX = leftX;
            topEndY = barAreaBottom - maxBarHeight;
            bottomEndY = barAreaBottom - minBarHeight;
            // Half of the bar height; each half is that tall minus 2 px, leaving a 4 px gap at the
            // middle. Example: top 75 and bottom 175 give ratio 50, an upper half 75–123 and a
            // lower half 127–175.
            ratio = (bottomEndY - topEndY) / 2f;

            topRoundRect = new RectF(leftX, topEndY, barRight, topEndY + ratio - 2);
            Path topPath = new Path();
            topPath.addRoundRect(topRoundRect, topRound, Path.Direction.CCW);

            bottomRoundRect = new RectF(leftX, bottomEndY - ratio + 2, leftX + barWidth, bottomEndY);
            Path bottomPath = new Path();
            bottomPath.addRoundRect(bottomRoundRect, bottomRound, Path.Direction.CCW);

            // Selection compares slot indices, not positions in valueList.
            if (bpChartBean.getIndex() == selectIndex) {
                paint.setColor(selectSystolicColor);
                barPaint.setColor(selectDiastolicColor);
                float lineX = startX + (float) barWidth / 2;
                // The line starts at the same top as the touch areas and is drawn before the
                // halves, so the bar covers it.
                canvas.drawLine(lineX, yAxisTextSize * 2, lineX, barAreaBottom - 1, barPaint);
            } else {
                paint.setColor(normalSystolicColor);
                barPaint.setColor(normalDiastolicColor);
            }
            canvas.drawPath(topPath, paint);
            canvas.drawPath(bottomPath, barPaint);
        }
    }

    /**
     * 画坐标轴
     *
     * @param canvas 画布
     */
    private void drawAxis(Canvas canvas) {

        paint.setColor(axisLineColor);
        /* 设置坐标轴线条宽度 */
        paint.setStrokeWidth(axisLineWidth);
        textPaint.setColor(yAxisTextColor);
        /* 文字大小和方向 */
        textPaint.setTextSize(yAxisTextSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        int middleXAxisY = barAreaHeight / 4;
        for (int i = 0; i < 5; i++) {
        }

        /* 画x轴日期文字 */
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(xAxisTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Labels are drawn at baseLine + xAxisTextSize, i.e. viewHeight - xAxisTextSize + 4.
        int baseLine = viewHeight - xAxisTextSize * 2 + 4;
        int xAxisSize = xAxisLabelList.size();
        // Both date texts are centered under slot 0.
        float labelX = xPadding + (float) barWidth / 2;
        if (!TextUtils.isEmpty(firstDate)) {
            canvas.drawText(firstDate, labelX, baseLine + xAxisTextSize, textPaint);
        }
        // In week and month mode the selected entry's date is drawn at the same spot as firstDate,
        // after it.
        if ((xAxisLabelMode == LABEL_MODE_WEEK || xAxisLabelMode == LABEL_MODE_MONTH) && selectIndex != -1) {
            for (BpChartBean bean : valueList) {
                if (bean.getIndex() == selectIndex) {
                    canvas.drawText(bean.getDate(), labelX, baseLine + xAxisTextSize, textPaint);
                    break;
                }
            }
        }
        // Spreads the labels evenly over the slots; e.g. day mode with 47 slots and 5 labels gives
        // step 11.5 and slots 0, 11, 23, 34, 46.
        float step = 1;
        if (xAxisLabelMode == LABEL_MODE_DAY || xAxisLabelMode == LABEL_MODE_MONTH) {
            step = (barCount - 1f) / (xAxisSize - 1);
        }
        for (int i = 0; i < xAxisSize; i++) {
            int areaIndex = (int) (i * step);
            if (areaIndex < touchAreaList.size()) {
                touchAreaList.get(areaIndex);
            }

        }
    }

    /**
     * For actions other than down and move, x and y stay -1, which lies left of every rectangle
     * (they start at xPadding), so lifting the finger keeps the current selection. A touch outside
     * all rectangles also keeps it, and a touch on an empty slot changes selectIndex without a
     * redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = -1f;
        float y = -1f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                break;
            default:
                break;
        }
        for (RectF rect : touchAreaList) {
            if (rect.contains(x, y)) {
                // indexOf compares rectangles by value; slots have distinct left edges whenever
                // the pitch is positive.
                selectIndex = touchAreaList.indexOf(rect);
                break;
            }
        }
        if (selectIndex != -1 && valueIndexMap.containsKey(selectIndex)) {
            invalidate();
        }
        // Returning true consumes ACTION_DOWN, so later events of the same gesture are delivered
        // to this view.
        return true;
    }

    /**
     * 设置条块数量
     *
     * @param barCount 条块数量
     */
    public void setBarCount(int barCount) {
        // Neither spacing nor touch areas are rebuilt here, and setXAxisLabel overrides barCount
        // in every mode but month, so for month mode this must be called before setXAxisLabel.
        this.barCount = barCount;
    }

    /**
     * 设置第一个日期的文字
     *
     * @param firstDate 日期
     */
    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    /**
     * 设置底部日期刻度值
     *
     * @param mode              类型
     * @param axisLabelValue    刻度值
     */
    public void setXAxisLabel(int mode, List<String> axisLabelValue) {
        xAxisLabelMode = mode;
        xAxisLabelList.clear();
        xAxisLabelList.addAll(axisLabelValue);
        // Month mode keeps the current barCount; every other mode fixes it.
        switch (mode) {
            case LABEL_MODE_WEEK:
                barCount = 7;
                barWidth = QMUIDisplayHelper.dp2px(getContext(), 10);
                break;
            case LABEL_MODE_DAY:
                barCount = 47;
                barWidth = QMUIDisplayHelper.dp2px(getContext(), 4);
                break;
            case LABEL_MODE_MONTH:
                barWidth = QMUIDisplayHelper.dp2px(getContext(), 4);
                break;
            case LABEL_MODE_YEAR:
                barCount = 12;
                barWidth = QMUIDisplayHelper.dp2px(getContext(), 10);
                break;
            default:
                barCount = 47;
                barWidth = QMUIDisplayHelper.dp2px(getContext(), 4);
                break;
        }
        // viewWidth comes from the last layout; before the first layout it is 0, and only the next
        // onLayout corrects the spacing.
        barSpacing = (viewWidth - xPadding * 2 - barWidth * barCount) / (barCount - 1);
        // Touch areas use barAreaBottom from the last layout, and onLayout rebuilds them when the
        // layout changes.
        calculateTouchArea();
        invalidate();
    }

    /**
     * 设置数据
     *
     * @param valueList 数据
     * @param maxValue  数据最大值
     */
    public void setValue(List<BpChartBean> valueList, int maxValue) {
        this.valueList.clear();
        this.valueList.addAll(valueList);
        // Rebuilt from scratch so slots from a previous data set no longer count as filled.
        valueIndexMap.clear();
        for (int i = 0; i < valueList.size(); i++) {
            valueIndexMap.put(valueList.get(i).getIndex(), i);
        }

        // Rounds down to a multiple of 5 and adds 10; e.g. 143 gives 150 and 140 also gives 150.
        this.maxValue = maxValue + 10 - maxValue % 5;
        invalidate();
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Labels, touch areas and valueIndexMap are left as they are.
        valueList.clear();
        firstDate = "";
        selectIndex = -1;
        invalidate();
    }

    /**
     * Rectangles cover only the bar width, so a touch in the gap between bars selects nothing.
     * Rebuilding clears the selection, since slot positions may have moved.
     */
    private void calculateTouchArea() {
        touchAreaList.clear();
        selectIndex = -1;
        int areaWidth = barWidth + barSpacing;
        float left;
        // Same top as the selection marker line, leaving room for text above the bars.
        float top = yAxisTextSize * 2f;
        for (int i = 0; i < barCount; i++) {
            left = (float) xPadding + (float) i * (float) areaWidth;
            touchAreaList.add(new RectF(left, top, left + barWidth, barAreaBottom));
        }
    }

    /**
     * 选中的值的监听事件
     *
     * @param onValueSelectedListener 监听
     */
    public void setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
    }

    /**
     * 事件
     *
     */
    public interface OnValueSelectedListener {
        /**
         * 值选中了
         *
         * @param year     年
         * @param month    月
         * @param day      日
         * @param systolic  收缩压
         * @param diastolic  舒张压
         */
        void onValueSelected(int year, int month, int day, int systolic, int diastolic);
    }
}
