/*
 * Keeps one process-wide list of listeners and calls each one's onSportEnd when notifySportEnd
 * runs. Registering and unregistering are synchronized on the instance.
 */
package com.brirolor.sportmodule.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that a workout has ended and been saved.
 */
public class SportEndHelper {

    private static final SportEndHelper INSTANCE = new SportEndHelper();

    private final List<SportEndListener> listeners = new ArrayList<>();

    private SportEndHelper() {
    }

    public static SportEndHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(SportEndListener listener) {
        // Null listeners and listeners already in the list are ignored, so each listener is called
        // at most once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(SportEndListener listener) {
        listeners.remove(listener);
    }

    public void notifySportEnd() {
        // Listeners are called on a snapshot taken under the lock. This means a listener can
        // unregister during its callback without breaking the loop, and the callbacks run outside
        // the lock.
        List<SportEndListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (SportEndListener listener : copy) {
            listener.onSportEnd();
        }
    }

    public interface SportEndListener {
        void onSportEnd();
    }
}
