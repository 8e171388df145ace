package com.norretro.hifitpro.event;

/**
 * A sync of the watch's records ended: what was synced (1: the health readings) and whether it
 * succeeded.
 */
public class SyncDataEvent {

    private final int type;
    private final boolean success;

    public SyncDataEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
