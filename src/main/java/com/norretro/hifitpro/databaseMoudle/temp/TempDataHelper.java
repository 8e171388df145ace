/*
 * Process-wide listener registry. Screens register a TempDataCallback, and notifyMeasureResult
 * passes the same entity to each registered callback on the caller's thread.
 */
package com.norretro.hifitpro.databaseMoudle.temp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a body-temperature measurement taken on demand to the screens waiting for it.
 */
public class TempDataHelper {

    private static final TempDataHelper INSTANCE = new TempDataHelper();

    private final List<TempDataCallback> callbacks = new ArrayList<>();

    private TempDataHelper() {
    }

    public static TempDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(TempDataCallback callback) {
        // Null and duplicate registrations are ignored, so each callback hears a result at most
        // once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterCallback(TempDataCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyMeasureResult(DayTempEntity entity) {
        List<TempDataCallback> copy;
        synchronized (this) {
            // The snapshot is taken under the lock, so a callback can unregister itself during
            // delivery, and callbacks run without holding the lock.
            copy = new ArrayList<>(callbacks);
        }
        for (TempDataCallback callback : copy) {
            callback.onMeasureResult(entity);
        }
    }

    public interface TempDataCallback {
        void onMeasureResult(DayTempEntity tempEntity);
    }
}
