/*
 * Shares one list of blood-oxygen listeners; it changes only under the instance lock, and each
 * result is delivered in registration order on the caller's thread.
 */
package com.norretro.hifitpro.databaseMoudle.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a blood-oxygen measurement taken on demand to the screens waiting for it.
 */
public class BoDataHelper {

    private static final BoDataHelper INSTANCE = new BoDataHelper();

    private final List<BoDataCallback> callbacks = new ArrayList<>();

    private BoDataHelper() {
    }

    public static BoDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(BoDataCallback callback) {
        // Null and already-registered listeners are skipped, so one listener gets one call per
        // result.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterCallback(BoDataCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyMeasureResult(DayBoEntity entity) {
        List<BoDataCallback> copy;
        synchronized (this) {
            // Delivering from a copy lets a listener unregister itself mid-loop; no lock is held
            // while listeners run.
            copy = new ArrayList<>(callbacks);
        }
        for (BoDataCallback callback : copy) {
            callback.onMeasureResult(entity);
        }
    }

    public interface BoDataCallback {
        void onMeasureResult(DayBoEntity entity);
    }
}
