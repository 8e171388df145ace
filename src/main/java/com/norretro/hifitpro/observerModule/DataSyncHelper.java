package com.norretro.hifitpro.observerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that a kind of record from the watch has been stored (the int names the kind,
 * e.g. 2 for sleep), so they reload from the databases.
 */
public class DataSyncHelper {

    private static final DataSyncHelper INSTANCE = new DataSyncHelper();

    private final List<DataSyncListener> listeners = new ArrayList<>();

    private DataSyncHelper() {
    }

    public static DataSyncHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(DataSyncListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(DataSyncListener listener) {
        listeners.remove(listener);
    }

    public void notifySyncSuccess(int type) {
        List<DataSyncListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (DataSyncListener listener : copy) {
            listener.onDataSyncSuccess(type);
        }
    }

    public interface DataSyncListener {
        void onDataSyncSuccess(int type);
    }
}
