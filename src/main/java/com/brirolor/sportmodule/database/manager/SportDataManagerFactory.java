package com.brirolor.sportmodule.database.manager;

import android.content.Context;

/**
 * Holds the sport module's table managers. init(Context) gives it the application; a later
 * init with another application (a new start of the app in the same process) drops the managers
 * opened on the former one.
 */
public class SportDataManagerFactory {

    private static SportDataManagerFactory mInstance;
    private Context context;
    private SportDataManager sportDataManager;

    public static synchronized SportDataManagerFactory getInstance() {
        if (mInstance == null) {
            mInstance = new SportDataManagerFactory();
        }
        return mInstance;
    }

    public static void init(Context context) {
        SportDataManagerFactory factory = getInstance();
        synchronized (factory) {
            if (factory.context != context) {
                if (factory.sportDataManager != null) {
                    factory.sportDataManager.close();
                    factory.sportDataManager = null;
                }
                factory.context = context;
            }
        }
    }

    /** Needs init to have run first. */
    public synchronized SportDataManager getSportDataManager() {
        if (sportDataManager == null) {
            sportDataManager = new SportDataManager(context);
        }
        return sportDataManager;
    }

    /** Deletes every workout. */
    public void clearAllData() {
        getSportDataManager().deleteAll();
    }

    /** The application init was given. */
    public Context getContext() {
        return context;
    }
}
