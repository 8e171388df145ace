// Stand-in for the LoopView wheel picker library: called members only.
// Holds a list of items and a selected index; draws the selected item with its
// neighbours as plain text; a vertical drag steps the index (wrapping round).
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public final void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (selectedIndex >= this.items.size()) {
            selectedIndex = 0;
        }
        invalidate();
    }

    public final void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            invalidate();
        }
    }

    public final int getSelectedItem() {
        return selectedIndex;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private void step(int delta) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        selectedIndex = ((selectedIndex + delta) % n + n) % n;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (itemHeight() * 5), heightMeasureSpec);
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        if (n == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            if (n < 5 && Math.abs(offset) * 2 + 1 > n) {
                continue;
            }
            int index = ((selectedIndex + offset) % n + n) % n;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(index), cx, cy + offset * itemHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                float h = itemHeight();
                while (Math.abs(dy) >= h) {
                    // Dragging down shows earlier items, dragging up shows later ones.
                    step(dy > 0 ? -1 : 1);
                    lastY += dy > 0 ? h : -h;
                    dy = event.getY() - lastY;
                }
                return true;
            // Release or cancel only hands touch handling back to the parent. LoopView keeps the
            // wheel moving after a fling and then settles it on the nearest item, but this stub
            // has no fling or settling. The selected index is only where the drag itself stepped
            // to.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
