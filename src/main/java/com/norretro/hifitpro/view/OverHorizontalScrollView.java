package com.norretro.hifitpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that turns a swipe past its end into a page change: when a swipe of at
 * least a fifth of the view's width can scroll no further that way, the listener hears
 * LeftOrRight(true) for a swipe to the left (the next period) and LeftOrRight(false) for a swipe
 * to the right (the previous period).
 */
public class OverHorizontalScrollView extends HorizontalScrollView {

    public interface TouchLeftOrRightListener {
        void LeftOrRight(boolean b);
    }

    private TouchLeftOrRightListener listener;
    private float downX;
    private boolean canScrollLeftAtDown;
    private boolean canScrollRightAtDown;

    public OverHorizontalScrollView(Context context) {
        super(context);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchLeftOrRightListener(TouchLeftOrRightListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                canScrollLeftAtDown = canScrollHorizontally(-1);
                canScrollRightAtDown = canScrollHorizontally(1);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (listener != null && Math.abs(dx) >= getWidth() / 5f) {
                    if (dx < 0 && !canScrollRightAtDown) {
                        listener.LeftOrRight(true);
                    } else if (dx > 0 && !canScrollLeftAtDown) {
                        listener.LeftOrRight(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
