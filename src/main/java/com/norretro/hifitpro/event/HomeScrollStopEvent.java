package com.norretro.hifitpro.event;

/**
 * The Health tab's page stopped scrolling at this position (posted; nothing reads it yet).
 */
public class HomeScrollStopEvent {

    private final int scrollX;
    private final int scrollY;

    public HomeScrollStopEvent(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
}
