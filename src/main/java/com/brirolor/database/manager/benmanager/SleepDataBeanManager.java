package com.brirolor.database.manager.benmanager;

import com.brirolor.database.bean.health.SleepDataBean;
import com.brirolor.database.bean.health.SleepDataBeanDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Reads and writes SleepDataBean rows (one per user, device and "yyyy-MM-dd" date).
 */
public class SleepDataBeanManager {

    private final SleepDataBeanDao dao;

    public SleepDataBeanManager(SleepDataBeanDao dao) {
        this.dao = dao;
    }

    /**
     * Returns the row for the user, date ("yyyy-MM-dd") and device, or null. A null userId or
     * mac matches rows where that column is null. If several rows match, the first by id wins.
     */
    public SleepDataBean queryByDate(String userId, String date, String mac) {
        List<SleepDataBean> list = dao.queryBuilder()
                .where(eqOrNull(SleepDataBeanDao.Properties.UserId, userId),
                        eqOrNull(SleepDataBeanDao.Properties.Date, date),
                        eqOrNull(SleepDataBeanDao.Properties.Mac, mac))
                .orderAsc(SleepDataBeanDao.Properties.Id)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the bean (setting its id) when it has no id, else replaces the row with its id. */
    public void saveOrUpdate(SleepDataBean bean) {
        dao.insertOrReplace(bean);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Deletes rows whose date lies from fromDate to toDate, both included ("yyyy-MM-dd" text,
     * compared as strings). Does nothing when either bound is null.
     */
    public void deleteByDate(String fromDate, String toDate) {
        if (fromDate == null || toDate == null) {
            return;
        }
        dao.queryBuilder()
                .where(SleepDataBeanDao.Properties.Date.between(fromDate, toDate))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        dao.detachAll();
    }

    private static WhereCondition eqOrNull(Property property, Object value) {
        return value == null ? property.isNull() : property.eq(value);
    }
}
