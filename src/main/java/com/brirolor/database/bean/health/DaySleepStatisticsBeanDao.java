/*
 * Maps DaySleepStatisticsBean objects to rows of DAY_SLEEP_STATISTICS_BEAN for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills an insert or update statement in column
 * order. Reads go through readEntity, which takes columns from a cursor starting at an offset.
 * Column positions are fixed in three places that must agree: the Properties ordinals, the CREATE
 * TABLE column list, and the bind and read indexes. After an insert, the new row id is copied back
 * into the entity.
 */
package com.brirolor.database.bean.health;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAY_SLEEP_STATISTICS_BEAN", written in the form greenDAO's generator gives.
 */
public class DaySleepStatisticsBeanDao extends AbstractDao<DaySleepStatisticsBean, Long> {

    /**
     * Used with Properties when building queries; it must match the name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DAY_SLEEP_STATISTICS_BEAN";

    /**
     * Properties of entity DaySleepStatisticsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; each
         * ordinal equals the cursor offset that readEntity uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property SleepDayTime = new Property(3, long.class, "sleepDayTime", false, "SLEEP_DAY_TIME");
        public final static Property SleepYear = new Property(4, int.class, "sleepYear", false, "SLEEP_YEAR");
        public final static Property SleepMonth = new Property(5, int.class, "sleepMonth", false, "SLEEP_MONTH");
        public final static Property SleepDay = new Property(6, int.class, "sleepDay", false, "SLEEP_DAY");
        public final static Property CountSleepTime = new Property(7, int.class, "countSleepTime", false, "COUNT_SLEEP_TIME");
        public final static Property CountDeepTime = new Property(8, int.class, "countDeepTime", false, "COUNT_DEEP_TIME");
        public final static Property CountLightTime = new Property(9, int.class, "countLightTime", false, "COUNT_LIGHT_TIME");
        public final static Property CountRemTime = new Property(10, int.class, "countRemTime", false, "COUNT_REM_TIME");
        public final static Property CountWakeupTime = new Property(11, int.class, "countWakeupTime", false, "COUNT_WAKEUP_TIME");
    }


    public DaySleepStatisticsBeanDao(DaoConfig config) {
        super(config);
    }

    public DaySleepStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // createAllTables can run again without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id, USER_ID and MAC accept NULL; the int and long fields are NOT NULL, matching
        // their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_SLEEP_STATISTICS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"SLEEP_DAY_TIME\" INTEGER NOT NULL ," + // 3: sleepDayTime
                "\"SLEEP_YEAR\" INTEGER NOT NULL ," + // 4: sleepYear
                "\"SLEEP_MONTH\" INTEGER NOT NULL ," + // 5: sleepMonth
                "\"SLEEP_DAY\" INTEGER NOT NULL ," + // 6: sleepDay
                "\"COUNT_SLEEP_TIME\" INTEGER NOT NULL ," + // 7: countSleepTime
                "\"COUNT_DEEP_TIME\" INTEGER NOT NULL ," + // 8: countDeepTime
                "\"COUNT_LIGHT_TIME\" INTEGER NOT NULL ," + // 9: countLightTime
                "\"COUNT_REM_TIME\" INTEGER NOT NULL ," + // 10: countRemTime
                "\"COUNT_WAKEUP_TIME\" INTEGER NOT NULL );"); // 11: countWakeupTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_SLEEP_STATISTICS_BEAN\"";
        // Removes the table with all its rows; DaoMaster's upgrade path calls this before
        // recreating it.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaySleepStatisticsBean entity) {
        // greenDAO reuses prepared statements, so clearing first means a null field skipped below
        // binds as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        // Bind indexes are 1-based, one above the Property ordinal: id has ordinal 0 and binds at
        // 1, and countWakeupTime has 11 and binds at 12. A null id leaves the parameter NULL, so
        // SQLite picks the next autoincrement key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        // The int fields also go through bindLong; SQLite stores integers as up to 64-bit values,
        // so the widening loses nothing.
        stmt.bindLong(4, entity.getSleepDayTime());
        stmt.bindLong(5, entity.getSleepYear());
        stmt.bindLong(6, entity.getSleepMonth());
        stmt.bindLong(7, entity.getSleepDay());
        stmt.bindLong(8, entity.getCountSleepTime());
        stmt.bindLong(9, entity.getCountDeepTime());
        stmt.bindLong(10, entity.getCountLightTime());
        stmt.bindLong(11, entity.getCountRemTime());
        stmt.bindLong(12, entity.getCountWakeupTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DaySleepStatisticsBean entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement type;
        // both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindLong(4, entity.getSleepDayTime());
        stmt.bindLong(5, entity.getSleepYear());
        stmt.bindLong(6, entity.getSleepMonth());
        stmt.bindLong(7, entity.getSleepDay());
        stmt.bindLong(8, entity.getCountSleepTime());
        stmt.bindLong(9, entity.getCountDeepTime());
        stmt.bindLong(10, entity.getCountLightTime());
        stmt.bindLong(11, entity.getCountRemTime());
        stmt.bindLong(12, entity.getCountWakeupTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which can be above 0 when
        // other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DaySleepStatisticsBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so they come back as null; the NOT NULL
        // columns are read directly into primitives.
        DaySleepStatisticsBean entity = new DaySleepStatisticsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
                cursor.getLong(offset + 3), // sleepDayTime
                cursor.getInt(offset + 4), // sleepYear
                cursor.getInt(offset + 5), // sleepMonth
                cursor.getInt(offset + 6), // sleepDay
                cursor.getInt(offset + 7), // countSleepTime
                cursor.getInt(offset + 8), // countDeepTime
                cursor.getInt(offset + 9), // countLightTime
                cursor.getInt(offset + 10), // countRemTime
                cursor.getInt(offset + 11) // countWakeupTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DaySleepStatisticsBean entity, int offset) {
        // Fills an existing object instead of creating one; greenDAO uses this to refresh an
        // entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSleepDayTime(cursor.getLong(offset + 3));
        entity.setSleepYear(cursor.getInt(offset + 4));
        entity.setSleepMonth(cursor.getInt(offset + 5));
        entity.setSleepDay(cursor.getInt(offset + 6));
        entity.setCountSleepTime(cursor.getInt(offset + 7));
        entity.setCountDeepTime(cursor.getInt(offset + 8));
        entity.setCountLightTime(cursor.getInt(offset + 9));
        entity.setCountRemTime(cursor.getInt(offset + 10));
        entity.setCountWakeupTime(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DaySleepStatisticsBean entity, long rowId) {
        // Called after an insert with SQLite's row id. Because _id is INTEGER PRIMARY KEY, the row
        // id is the key, and storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DaySleepStatisticsBean entity) {
        // A null entity gives null here rather than throwing; hasKey below needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaySleepStatisticsBean entity) {
        // greenDAO's save uses this to choose between an insert (null id) and an update (id set).
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update and refresh work on existing objects through the setter-based
        // readEntity.
        return true;
    }

}
