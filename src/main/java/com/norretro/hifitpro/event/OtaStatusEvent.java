package com.norretro.hifitpro.event;

/**
 * The watch's firmware-upgrade state as the app numbers it.
 */
public class OtaStatusEvent {

    private final int status;

    public OtaStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
