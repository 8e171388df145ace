/*
 * Moves a view under the finger while dragging is on, and keeps it inside a caller-given screen
 * size. A down event records raw screen coordinates and stops the parent from taking the gesture.
 * Each move shifts the view by the raw delta through moveTo. Up or cancel lets the parent
 * intercept again. setScreenWidth and setScreenHeight must be called before dragging: with both
 * left at 0, the clamp pins the view to 0,0.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The time area of a custom watch face. While dragging is allowed it shows a dashed frame and
 * follows the finger, kept inside the screen size given; its new place is kept in its margins,
 * so getLeft()/getTop() give the position in the screen.
 */
public class DragView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragAble;
    private int screenWidth;
    private int screenHeight;
    private float lastX;
    private float lastY;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke width is turned into pixels by the display density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // Dashes are 12 pixels on and 8 off, not scaled by density.
        paint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
        invalidate();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragAble) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because getX/getY are relative to the view, which moves
                // during the drag, so they would give jumpy deltas.
                lastX = event.getRawX();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, with left 50 and the finger going from rawX 200 to 215, the target
                // left is 65 before clamping.
                moveTo(getLeft() + (int) (event.getRawX() - lastX), getTop() + (int) (event.getRawY() - lastY));
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions, such as extra pointers, are still consumed while dragging is on.
        return true;
    }

    private void moveTo(int left, int top) {
        // For example, with screenWidth 300 and width 100, a left of 250 becomes 200 and a left of
        // -10 becomes 0. A view wider than the screen is held at 0.
        left = Math.max(0, Math.min(left, screenWidth - getWidth()));
        top = Math.max(0, Math.min(top, screenHeight - getHeight()));
        // layout() moves the view at once; the margins below make the next layout pass keep it
        // there.
        layout(left, top, left + getWidth(), top + getHeight());
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.leftMargin = left;
            // The start margin is set to the same value so layouts that read start margins agree
            // with leftMargin.
            params.setMarginStart(left);
            params.topMargin = top;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dragAble) {
            // The frame is inset by half the stroke width so the outer half of the line is not
            // clipped at the view's edges.
            float half = paint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
