/*
 * Keeps one process-wide list of heart-rate listeners, changed only under the instance lock;
 * notifyMeasureResult passes a DayHrEntity to them in registration order on the caller's thread.
 */
package com.norretro.hifitpro.databaseMoudle.hr;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a heart-rate measurement taken on demand to the screens waiting for it.
 */
public class HrDataHelper {

    private static final HrDataHelper INSTANCE = new HrDataHelper();

    private final List<HrDataCallback> callbacks = new ArrayList<>();

    private HrDataHelper() {
    }

    public static HrDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(HrDataCallback callback) {
        // Registering the same listener twice leaves a single entry; null is ignored.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterCallback(HrDataCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyMeasureResult(DayHrEntity entity) {
        List<HrDataCallback> copy;
        synchronized (this) {
            // Delivery works on a copy, so onMeasureResult may unregister its own listener without
            // disturbing the loop.
            copy = new ArrayList<>(callbacks);
        }
        for (HrDataCallback callback : copy) {
            callback.onMeasureResult(entity);
        }
    }

    public interface HrDataCallback {
        void onMeasureResult(DayHrEntity hrEntity);
    }
}
