package com.norretro.hifitpro.databaseMoudle.abs;

import android.content.Context;
import android.content.ContextWrapper;

import com.litesuits.orm.LiteOrm;
import com.norretro.hifitpro.MyApp;

import com.ys.module.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the LiteOrm services: liteOrm is the one instance kept per database name. Its files are
 * looked up in the Application of the moment, so a second Application.onCreate (tests) gets its
 * own database instead of the first one's.
 */
public abstract class BaseService {

    private static final String DB_NAME = "hifit_health.db";
    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();

    protected LiteOrm liteOrm;

    public BaseService() {
        liteOrm = getLiteOrm(DB_NAME);
    }

    private static synchronized LiteOrm getLiteOrm(String dbName) {
        LiteOrm orm = INSTANCES.get(dbName);
        if (orm == null) {
            orm = LiteOrm.newSingleInstance(new CurrentAppContext(), dbName);
            INSTANCES.put(dbName, orm);
        }
        return orm;
    }

    public List<?> listAllData() {
        return null;
    }

    public Object findFirst(String date) {
        return null;
    }

    public Object findLast() {
        return null;
    }

    public Object findToday() {
        return null;
    }

    /**
     * First day ("yyyy-MM-dd") of a chart period: number 1 is the last 7 days, 2 the last 31
     * days, any other value the last 12 months (from the first of the month 11 months ago).
     */
    protected static String periodStart(int number) {
        Date today = new Date();
        if (number == 1 || number == 2) {
            return DateUtils.YYYY_MM_DD_DATA.format(DateUtils.getTheDayAfterDate(today, number == 1 ? -6 : -30));
        }
        return DateUtils.YYYY_MM_DATA.format(DateUtils.getTheMonthAfterDate(today, -11)) + "-01";
    }

    /**
     * The points of a chart period, oldest first, as {key, label}: for days the key is
     * "yyyy-MM-dd" and the label "MM-dd", for months both are "yyyy-MM".
     */
    protected static List<String[]> periodKeys(int number) {
        List<String[]> keys = new ArrayList<>();
        Date today = new Date();
        if (number == 1 || number == 2) {
            for (int i = number == 1 ? -6 : -30; i <= 0; i++) {
                Date day = DateUtils.getTheDayAfterDate(today, i);
                keys.add(new String[]{DateUtils.YYYY_MM_DD_DATA.format(day), DateUtils.MM_DD_DATA.format(day)});
            }
        } else {
            for (int i = -11; i <= 0; i++) {
                String month = DateUtils.YYYY_MM_DATA.format(DateUtils.getTheMonthAfterDate(today, i));
                keys.add(new String[]{month, month});
            }
        }
        return keys;
    }

    /** The key of periodKeys that a record of dateStr ("yyyy-MM-dd") falls on. */
    protected static String periodKey(int number, String dateStr) {
        return number == 1 || number == 2 ? dateStr : dateStr.substring(0, 7);
    }

    /**
     * A context whose database paths are those of MyApp.getApplication() at the time of the call.
     */
    private static final class CurrentAppContext extends ContextWrapper {

        CurrentAppContext() {
            super(MyApp.getApplication());
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public File getDatabasePath(String name) {
            return MyApp.getApplication().getDatabasePath(name);
        }
    }
}
