/*
 * Lazily builds one manager for sleep data and one for daily sleep statistics, each wrapping a DAO
 * from the shared DaoManager session, and offers bulk deletes on top of them. DaoManager.init must
 * run first, or the getters fail on a null DaoManager.
 */
package com.brirolor.database.manager;

import com.brirolor.database.manager.benmanager.DaySleepStatisticsBeanManager;
import com.brirolor.database.manager.benmanager.SleepDataBeanManager;

/**
 * Description: 表管理类
 */
public class DataManagerFactory {

    /**
     * Created once under the class lock in getInstance; it needs no init of its own.
     */
    private static DataManagerFactory mInstance;
    //睡眠数据
    private SleepDataBeanManager sleepManager;
    //每日睡眠统计
    private DaySleepStatisticsBeanManager daySleepStatisticsBeanManager;

    public static DataManagerFactory getInstance() {
        if (mInstance == null) {
            synchronized (DataManagerFactory.class) {
                if (mInstance == null) {
                    mInstance = new DataManagerFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized on the factory so concurrent first calls still create a single manager.
     */
    public synchronized SleepDataBeanManager getSleepManager() {
        if (sleepManager == null) {
            sleepManager = new SleepDataBeanManager(DaoManager.getInstance().getDaoSession().getSleepDataBeanDao());
        }
        return sleepManager;
    }


    public synchronized DaySleepStatisticsBeanManager getDaySleepStatisticsBeanManager() {
        if (daySleepStatisticsBeanManager == null) {
            daySleepStatisticsBeanManager = new DaySleepStatisticsBeanManager(DaoManager.getInstance().getDaoSession().getDaySleepStatisticsBeanDao());
        }
        return daySleepStatisticsBeanManager;
    }

    /**
     * Deletes from the sleep data table only; daily statistics rows stay, same as clearDeviceData.
     */
    public void clearAllData() {
        getSleepManager().deleteAll();
    }
    
    //清空设备数据
    public void clearDeviceData() {
        getSleepManager().deleteAll();
    }

    //按日期清空睡眠数据和每日睡眠统计
    public void clearTodayDeviceData(String fromZone, String toZone) {
        // The same fromZone and toZone bounds go to both tables, sleep data first and then the
        // daily statistics.
        getSleepManager().deleteByDate(fromZone, toZone);
        getDaySleepStatisticsBeanManager().deleteByDate(fromZone, toZone);
    }
}
