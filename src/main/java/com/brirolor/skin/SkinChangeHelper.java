/*
 * Keeps one shared list of skin listeners. Screens register and unregister themselves, and
 * notifySkinChange calls each listener in turn on the caller's thread.
 */
package com.brirolor.skin;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered screens that the skin changed.
 */
public class SkinChangeHelper {

    private static final SkinChangeHelper INSTANCE = new SkinChangeHelper();
    private final CopyOnWriteArrayList<SkinChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static SkinChangeHelper getInstance() {
        return INSTANCE;
    }

    public void registerListener(SkinChangeListener listener) {
        // The contains check stops one listener from being added twice, which would make it get
        // two calls for a single change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifySkinChange() {
        // A CopyOnWriteArrayList iterates over a snapshot, so a listener may unregister itself
        // inside onSkinChange without breaking this loop.
        for (SkinChangeListener listener : listeners) {
            listener.onSkinChange();
        }
    }

    public interface SkinChangeListener {
        void onSkinChange();
    }
}
