/*
 * Maps SleepResultDataBean objects to SLEEP_RESULT_DATA_BEAN, a table whose only column is an
 * autoincrement _id. Writes bind at most that key, and reads build a bean from the key column.
 * After an insert, the key returned by SQLite is set back on the bean. greenDAO's AbstractDao
 * drives it like the other sleep DAOs, and it is registered in DaoMaster and DaoSession.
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
 * DAO for table "SLEEP_RESULT_DATA_BEAN", written in the form greenDAO's generator gives.
 */
public class SleepResultDataBeanDao extends AbstractDao<SleepResultDataBean, Long> {

    public static final String TABLENAME = "SLEEP_RESULT_DATA_BEAN";

    /**
     * Properties of entity SleepResultDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single property; ordinal 0 is both the key index and the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SleepResultDataBeanDao(DaoConfig config) {
        super(config);
    }

    public SleepResultDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With only the key column, an insert with a null id adds a row holding nothing but a new
        // _id.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_RESULT_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_RESULT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepResultDataBean entity) {
        // Clears old bindings so that a bean with a null id binds NULL and SQLite assigns the next
        // key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepResultDataBean entity) {
        // Same as the DatabaseStatement overload, for the raw Android statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepResultDataBean readEntity(Cursor cursor, int offset) {
        // The only column read; offset skips any columns placed before it in the cursor.
        SleepResultDataBean entity = new SleepResultDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepResultDataBean entity, int offset) {
        // Refreshes a held bean by overwriting its id from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepResultDataBean entity, long rowId) {
        // Sets the assigned row id so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepResultDataBean entity) {
        // A null entity gives null here, while hasKey needs a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepResultDataBean entity) {
        // A null id means the bean is not yet stored, and greenDAO's save then inserts it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
