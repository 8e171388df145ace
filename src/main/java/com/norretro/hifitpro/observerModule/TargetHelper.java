package com.norretro.hifitpro.observerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens showing the daily step goal that it changed.
 */
public class TargetHelper {

    private static final TargetHelper instance = new TargetHelper();
    private final List<TargetListener> listeners = new CopyOnWriteArrayList<>();

    public static TargetHelper getInstance() {
        return instance;
    }

    public void registerListener(TargetListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(TargetListener listener) {
        listeners.remove(listener);
    }

    /** The new goal, as the steps text kept under key_step_aim. */
    public void notify(String target) {
        for (TargetListener listener : listeners) {
            listener.onCurrentTarget(target);
        }
    }

    public interface TargetListener {
        void onCurrentTarget(String target);
    }
}
