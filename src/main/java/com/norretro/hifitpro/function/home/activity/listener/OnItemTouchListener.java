/*
 * Callbacks MyItemTouchHelper invokes with adapter positions; onMove returns whether the drag was
 * accepted.
 */
package com.norretro.hifitpro.function.home.activity.listener;

public interface OnItemTouchListener {
    boolean onMove(int fromPosition, int toPosition);

    void onSwiped(int adapterPosition);
}
