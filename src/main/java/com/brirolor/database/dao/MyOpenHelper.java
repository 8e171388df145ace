/*
 * Opens the greenDAO database through the generated DaoMaster.OpenHelper and, whenever the schema
 * version changes upward, hands the three sleep tables to MigrationHelper instead of the generated
 * upgrade.
 */
package com.brirolor.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirolor.database.bean.health.DaoMaster;
import com.brirolor.database.bean.health.DaySleepStatisticsBeanDao;
import com.brirolor.database.bean.health.SleepDataBeanDao;
import com.brirolor.database.bean.health.SleepResultDataBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    /**
     * 数据库升级时迁移睡眠相关的表
     *
     * @param oldVersion 本地数据库版本号
     * @param newVersion 最新的数据库版本号
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so every upgrade, whatever the jump, runs this
        // same migration over these three DAO classes.
        MigrationHelper.migrate(db, SleepResultDataBeanDao.class, SleepDataBeanDao.class, DaySleepStatisticsBeanDao.class);
    }
}
