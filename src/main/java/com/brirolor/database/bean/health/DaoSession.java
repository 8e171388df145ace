/*
 * Holds one DAO for each of the three sleep tables, all sharing the session's database and
 * identity scope type. The constructor clones each config that DaoMaster registered and sets the
 * scope type on the clone. It then builds the DAO on that clone and registers the DAO against its
 * entity class so that generic session calls find it. clear empties the three entity caches, and
 * the getters hand out the same DAO objects for the life of the session.
 */
package com.brirolor.database.bean.health;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per sleep table, written in the form greenDAO's generator gives.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's own cache of loaded
     * entities.
     */
    private final DaoConfig sleepDataBeanDaoConfig;
    private final DaoConfig daySleepStatisticsBeanDaoConfig;
    private final DaoConfig sleepResultDataBeanDaoConfig;

    private final SleepDataBeanDao sleepDataBeanDao;
    private final DaySleepStatisticsBeanDao daySleepStatisticsBeanDao;
    private final SleepResultDataBeanDao sleepResultDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the master's shared config, so a second
        // session from the same master gets its own separate cache.
        sleepDataBeanDaoConfig = daoConfigMap.get(SleepDataBeanDao.class).clone();
        sleepDataBeanDaoConfig.initIdentityScope(type);

        daySleepStatisticsBeanDaoConfig = daoConfigMap.get(DaySleepStatisticsBeanDao.class).clone();
        daySleepStatisticsBeanDaoConfig.initIdentityScope(type);

        sleepResultDataBeanDaoConfig = daoConfigMap.get(SleepResultDataBeanDao.class).clone();
        sleepResultDataBeanDaoConfig.initIdentityScope(type);

        sleepDataBeanDao = new SleepDataBeanDao(sleepDataBeanDaoConfig, this);
        daySleepStatisticsBeanDao = new DaySleepStatisticsBeanDao(daySleepStatisticsBeanDaoConfig, this);
        sleepResultDataBeanDao = new SleepResultDataBeanDao(sleepResultDataBeanDaoConfig, this);

        // Maps entity class to DAO so that session-level insert, update, load and delete calls go
        // to the matching table.
        registerDao(SleepDataBean.class, sleepDataBeanDao);
        registerDao(DaySleepStatisticsBean.class, daySleepStatisticsBeanDao);
        registerDao(SleepResultDataBean.class, sleepResultDataBeanDao);
    }

    public void clear() {
        // Drops only the cached objects; database rows stay, and later loads build entities from
        // the cursor again.
        sleepDataBeanDaoConfig.clearIdentityScope();
        daySleepStatisticsBeanDaoConfig.clearIdentityScope();
        sleepResultDataBeanDaoConfig.clearIdentityScope();
    }

    public SleepDataBeanDao getSleepDataBeanDao() {
        return sleepDataBeanDao;
    }

    public DaySleepStatisticsBeanDao getDaySleepStatisticsBeanDao() {
        return daySleepStatisticsBeanDao;
    }

    public SleepResultDataBeanDao getSleepResultDataBeanDao() {
        return sleepResultDataBeanDao;
    }

}
