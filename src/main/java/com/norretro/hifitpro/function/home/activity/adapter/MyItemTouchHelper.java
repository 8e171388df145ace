/*
 * Translates ItemTouchHelper drag and swipe gestures on a RecyclerView into adapter positions and
 * forwards them to an OnItemTouchListener, which decides whether a move is accepted. Long-press
 * dragging is on by default and can be switched on or off with setSort. A START swipe direction is
 * declared in the movement flags, while isItemViewSwipeEnabled turns off swiping by gesture on the
 * item view.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norretro.hifitpro.function.home.activity.listener.OnItemTouchListener;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    private OnItemTouchListener mListener;
    private boolean sort = true;

    public MyItemTouchHelper(OnItemTouchListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置拖动方向：拖拽为上下左右，滑动为 START 方向
     */
    @SuppressLint("WrongConstant")
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions let a dragged item pass neighbours on either axis.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder srcholder, RecyclerView.ViewHolder targetholder) {
        int from = srcholder.getAdapterPosition();
        int to = targetholder.getAdapterPosition();
        // The listener's return value tells ItemTouchHelper whether the item really moved; false
        // leaves the dragged view in its old slot.
        return mListener.onMove(from, to);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewholder, int i) {
        int position = viewholder.getAdapterPosition();
        mListener.onSwiped(position);
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Read by ItemTouchHelper when a long press starts, so a setSort change applies from the
        // next drag.
        return this.sort;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
