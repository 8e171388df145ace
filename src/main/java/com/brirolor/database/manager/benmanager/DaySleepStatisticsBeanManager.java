package com.brirolor.database.manager.benmanager;

import com.brirolor.database.bean.health.DaySleepStatisticsBean;
import com.brirolor.database.bean.health.DaySleepStatisticsBeanDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes DaySleepStatisticsBean rows (one per user, device and day).
 */
public class DaySleepStatisticsBeanManager {

    private final DaySleepStatisticsBeanDao dao;

    public DaySleepStatisticsBeanManager(DaySleepStatisticsBeanDao dao) {
        this.dao = dao;
    }

    /**
     * Returns the row for the user, device and day (full year, month 1-12, day of month), or
     * null. A null userId or mac matches rows where that column is null.
     */
    public DaySleepStatisticsBean queryByDate(String userId, int year, int month, int day, String mac) {
        List<DaySleepStatisticsBean> list = dao.queryBuilder()
                .where(eqOrNull(DaySleepStatisticsBeanDao.Properties.UserId, userId),
                        DaySleepStatisticsBeanDao.Properties.SleepYear.eq(year),
                        DaySleepStatisticsBeanDao.Properties.SleepMonth.eq(month),
                        DaySleepStatisticsBeanDao.Properties.SleepDay.eq(day),
                        eqOrNull(DaySleepStatisticsBeanDao.Properties.Mac, mac))
                .orderAsc(DaySleepStatisticsBeanDao.Properties.Id)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns the row whose sleepDayTime falls on the same local day as time (ms), or null.
     */
    public DaySleepStatisticsBean queryByDateTime(String userId, long time, String mac) {
        long dayStart = startOfDay(time);
        long nextDayStart = addDays(dayStart, 1);
        List<DaySleepStatisticsBean> list = dao.queryBuilder()
                .where(eqOrNull(DaySleepStatisticsBeanDao.Properties.UserId, userId),
                        DaySleepStatisticsBeanDao.Properties.SleepDayTime.ge(dayStart),
                        DaySleepStatisticsBeanDao.Properties.SleepDayTime.lt(nextDayStart),
                        eqOrNull(DaySleepStatisticsBeanDao.Properties.Mac, mac))
                .orderAsc(DaySleepStatisticsBeanDao.Properties.Id)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Returns the month's rows (full year, month 1-12) ordered by day; empty when none. */
    public List<DaySleepStatisticsBean> queryByMonth(int year, int month, String userId, String mac) {
        return dao.queryBuilder()
                .where(eqOrNull(DaySleepStatisticsBeanDao.Properties.UserId, userId),
                        DaySleepStatisticsBeanDao.Properties.SleepYear.eq(year),
                        DaySleepStatisticsBeanDao.Properties.SleepMonth.eq(month),
                        eqOrNull(DaySleepStatisticsBeanDao.Properties.Mac, mac))
                .orderAsc(DaySleepStatisticsBeanDao.Properties.SleepDayTime)
                .list();
    }

    /** Inserts the bean (setting its id) when it has no id, else replaces the row with its id. */
    public void saveOrUpdate(DaySleepStatisticsBean bean) {
        dao.insertOrReplace(bean);
    }

    /**
     * Deletes rows whose sleepDayTime falls on a local day from fromDate to toDate, both
     * included ("yyyy-MM-dd"). Does nothing when a bound is null or not in that form.
     */
    public void deleteByDate(String fromDate, String toDate) {
        if (fromDate == null || toDate == null) {
            return;
        }
        long from;
        long to;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            from = format.parse(fromDate).getTime();
            to = addDays(format.parse(toDate).getTime(), 1);
        } catch (ParseException e) {
            return;
        }
        dao.queryBuilder()
                .where(DaySleepStatisticsBeanDao.Properties.SleepDayTime.ge(from),
                        DaySleepStatisticsBeanDao.Properties.SleepDayTime.lt(to))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao.detachAll();
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long addDays(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    private static WhereCondition eqOrNull(Property property, Object value) {
        return value == null ? property.isNull() : property.eq(value);
    }
}
