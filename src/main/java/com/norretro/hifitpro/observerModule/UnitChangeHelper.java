/*
 * Keeps one shared list of listeners; registering ignores null and duplicates, and
 * notifyUnitChange calls each listener on the caller's thread from a copy taken under the lock, so
 * a listener may unregister during the call without breaking the loop.
 */
package com.norretro.hifitpro.observerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that the distance unit (key_device_unit) has been changed.
 */
public class UnitChangeHelper {

    private static final UnitChangeHelper INSTANCE = new UnitChangeHelper();

    private final List<UnitChangeListener> listeners = new ArrayList<>();

    private UnitChangeHelper() {
    }

    public static UnitChangeHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(UnitChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(UnitChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners added while the loop runs are not called this time.
     */
    public void notifyUnitChange() {
        List<UnitChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (UnitChangeListener listener : copy) {
            listener.onUnitChange();
        }
    }

    public interface UnitChangeListener {
        void onUnitChange();
    }
}
