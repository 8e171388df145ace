package com.norretro.hifitpro.event;

/**
 * EventBus event: the distance unit has been changed to metric (km) or not (miles).
 */
public class UnitChangeEvent {

    private final boolean metric;

    public UnitChangeEvent(boolean metric) {
        this.metric = metric;
    }

    public boolean isMetric() {
        return metric;
    }
}
