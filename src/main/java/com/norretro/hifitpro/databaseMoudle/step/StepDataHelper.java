/*
 * Keeps one process-wide list of step listeners, changed only under the instance lock; both notify
 * methods call the listeners in a snapshot of that list, in registration order, on the caller's
 * thread.
 */
package com.norretro.hifitpro.databaseMoudle.step;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands step news from the watch to the screens: today's running total and the arrival of a
 * batch of 15-minute records.
 */
public class StepDataHelper {

    private static final StepDataHelper INSTANCE = new StepDataHelper();

    private final List<StepDataCallback> callbacks = new ArrayList<>();

    private StepDataHelper() {
    }

    public static StepDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(StepDataCallback callback) {
        // Null or duplicate listeners are skipped.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterCallback(StepDataCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyCurrentTotalData(DayStepEntity stepEntity) {
        for (StepDataCallback callback : snapshot()) {
            callback.onCurrentTotalData(stepEntity);
        }
    }

    /**
     * Passes no records; the callback only signals that a batch arrived.
     */
    public void notify15MinuteDataList() {
        for (StepDataCallback callback : snapshot()) {
            callback.onGet15MinuteDataList();
        }
    }

    /**
     * Copying under the lock lets delivery run outside it, so a listener may unregister while
     * being called.
     */
    private synchronized List<StepDataCallback> snapshot() {
        return new ArrayList<>(callbacks);
    }

    public interface StepDataCallback {
        void onCurrentTotalData(DayStepEntity stepEntity);

        void onGet15MinuteDataList();
    }
}
