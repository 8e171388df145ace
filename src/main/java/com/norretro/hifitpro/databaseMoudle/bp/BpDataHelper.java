/*
 * Holds one shared list of blood-pressure listeners, changed only under the instance lock; each
 * DevBloodBean goes to them in registration order on the calling thread.
 */
package com.norretro.hifitpro.databaseMoudle.bp;

import com.norretro.hifitpro.ble.bean.DevBloodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a blood-pressure measurement taken on demand to the screens waiting for it.
 */
public class BpDataHelper {

    private static final BpDataHelper INSTANCE = new BpDataHelper();

    private final List<BpDataCallback> callbacks = new ArrayList<>();

    private BpDataHelper() {
    }

    public static BpDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(BpDataCallback callback) {
        // Null or repeated registrations are dropped, so no listener is called twice for one
        // result.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterCallback(BpDataCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyMeasureResult(DevBloodBean bean) {
        List<BpDataCallback> copy;
        synchronized (this) {
            // Iterating a copy lets a listener remove itself inside onMeasureResult; the lock is
            // free while listeners run.
            copy = new ArrayList<>(callbacks);
        }
        for (BpDataCallback callback : copy) {
            callback.onMeasureResult(bean);
        }
    }

    public interface BpDataCallback {
        void onMeasureResult(DevBloodBean bpEntity);
    }
}
