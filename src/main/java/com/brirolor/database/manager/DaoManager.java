/*
 * Holds one process-wide database connection named fine_db: init builds a MyOpenHelper, opens its
 * writable handle, wraps it in a DaoMaster and starts one DaoSession that callers reach through
 * getInstance. getInstance returns null until init has run and again after closeConnection.
 */
package com.brirolor.database.manager;

import android.content.Context;

import com.brirolor.database.bean.health.DaoMaster;
import com.brirolor.database.bean.health.DaoSession;
import com.brirolor.database.dao.MyOpenHelper;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:增强DaoMaster
 */
public class DaoManager {

    private static DaoManager mInstance;
    private MyOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private static final String DB_NAME = "fine_db";

    public static DaoManager getInstance() {
        return mInstance;
    }

    public static void init(Context context) {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    // Rechecked under the class lock so two threads racing into init build only
                    // one manager.
                    mInstance = new DaoManager(context);
                }
            }
        }
    }

    private DaoManager(Context context) {
        // Always true when reached, because init only constructs while mInstance is still null.
        if (mInstance == null) {
            devOpenHelper = new MyOpenHelper(context, DB_NAME);//数据库名称
            // getWritableDatabase runs the helper's create or onUpgrade step first, so migration
            // finishes before the session hands out any DAO.
            daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public void setDebug() {
        // These are static flags on QueryBuilder, so they log every query in the process and
        // nothing here turns them off.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * @desc 关闭数据库
     */
    public void closeConnection() {
        // mInstance is cleared after closing, so a later init reopens the database.
        closeHelper();
        closeDaoSession();
        synchronized (DaoManager.class) {
            // Clears the singleton only if it is still this object, so closing an old manager
            // cannot drop one made by a later init.
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }

    private void closeHelper() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
    }

    private void closeDaoSession() {
        if (daoSession != null) {
            // Empties the session's cache of loaded entities before the reference is dropped.
            daoSession.clear();
            daoSession = null;
        }
    }
}
