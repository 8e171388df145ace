/*
 * Maps SleepDataBean objects to rows of SLEEP_DATA_BEAN for greenDAO's AbstractDao. bindValues
 * fills insert and update statements, and readEntity builds or refills beans from a cursor. One
 * SleepPartDataConverter instance turns the segment list into text on write and back into a list
 * on read. The Properties ordinals, the CREATE TABLE order, and the bind and read indexes must
 * stay in step.
 */
package com.brirolor.database.bean.health;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "SLEEP_DATA_BEAN", written in the form greenDAO's generator gives.
 */
public class SleepDataBeanDao extends AbstractDao<SleepDataBean, Long> {

    public static final String TABLENAME = "SLEEP_DATA_BEAN";

    /**
     * Properties of entity SleepDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property IsUpdate = new Property(4, boolean.class, "isUpdate", false, "IS_UPDATE");
        /**
         * Typed String because the column holds the converter's text, not a list; query conditions
         * on it compare against that text.
         */
        public final static Property SleepPartList = new Property(5, String.class, "sleepPartList", false, "SLEEP_PART_LIST");
        public final static Property ZkTotalSleepTime = new Property(6, int.class, "zkTotalSleepTime", false, "ZK_TOTAL_SLEEP_TIME");
        public final static Property StorageType = new Property(7, int.class, "storageType", false, "STORAGE_TYPE");
    }

    /**
     * One converter per DAO, shared by both bindValues overloads and both readEntity methods.
     */
    private final SleepPartDataConverter sleepPartListConverter = new SleepPartDataConverter();

    public SleepDataBeanDao(DaoConfig config) {
        super(config);
    }

    public SleepDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_UPDATE, ZK_TOTAL_SLEEP_TIME and STORAGE_TYPE are NOT NULL to match their primitive
        // fields; USER_ID, DATE, MAC and SLEEP_PART_LIST accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"MAC\" TEXT," + // 3: mac
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 4: isUpdate
                "\"SLEEP_PART_LIST\" TEXT," + // 5: sleepPartList
                "\"ZK_TOTAL_SLEEP_TIME\" INTEGER NOT NULL ," + // 6: zkTotalSleepTime
                "\"STORAGE_TYPE\" INTEGER NOT NULL );"); // 7: storageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDataBean entity) {
        // Resets the reused statement so that a null field of this bean leaves its parameter NULL
        // instead of keeping the last bean's value.
        stmt.clearBindings();

        // Indexes are one above the Property ordinals: mac has ordinal 3 and binds at 4, and
        // storageType has 7 and binds at 8.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        // The boolean is stored as 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(5, entity.getIsUpdate() ? 1L : 0L);

        List<SleepPartData> sleepPartList = entity.getSleepPartList();
        if (sleepPartList != null) {
            // The whole list becomes one string. An empty list still goes through the converter,
            // while a null list leaves the column NULL.
            stmt.bindString(6, sleepPartListConverter.convertToDatabaseValue(sleepPartList));
        }
        stmt.bindLong(7, entity.getZkTotalSleepTime());
        stmt.bindLong(8, entity.getStorageType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDataBean entity) {
        // Mirror of the DatabaseStatement overload for the raw Android statement type; any edit
        // must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getIsUpdate() ? 1L : 0L);

        List<SleepPartData> sleepPartList = entity.getSleepPartList();
        if (sleepPartList != null) {
            stmt.bindString(6, sleepPartListConverter.convertToDatabaseValue(sleepPartList));
        }
        stmt.bindLong(7, entity.getZkTotalSleepTime());
        stmt.bindLong(8, entity.getStorageType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a cursor whose entity columns start after other
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepDataBean readEntity(Cursor cursor, int offset) {
        // SLEEP_PART_LIST is checked for NULL before the converter runs, so a stored NULL gives a
        // null list and any other text goes to the converter. isUpdate reads a short and maps
        // nonzero to true, so 1 gives true and 0 gives false.
        SleepDataBean entity = new SleepDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
                cursor.getShort(offset + 4) != 0, // isUpdate
                cursor.isNull(offset + 5) ? null : sleepPartListConverter.convertToEntityProperty(cursor.getString(offset + 5)), // sleepPartList
                cursor.getInt(offset + 6), // zkTotalSleepTime
                cursor.getInt(offset + 7) // storageType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepDataBean entity, int offset) {
        // Refills an existing bean in place, as greenDAO does on refresh; the segment list is
        // replaced by a newly parsed one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUpdate(cursor.getShort(offset + 4) != 0);
        entity.setSleepPartList(cursor.isNull(offset + 5) ? null : sleepPartListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setZkTotalSleepTime(cursor.getInt(offset + 6));
        entity.setStorageType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepDataBean entity, long rowId) {
        // Stores SQLite's new row id as the key; since _id is INTEGER PRIMARY KEY, the two are the
        // same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepDataBean entity) {
        // Returns null for a null entity; hasKey below needs a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDataBean entity) {
        // A null id marks the bean as not yet stored, so greenDAO's save inserts it; otherwise
        // save updates it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on beans already held in memory.
        return true;
    }

}
