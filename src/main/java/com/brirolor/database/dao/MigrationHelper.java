/*
 * migrate works in passes over the given DAO classes, in a fixed order. It reads every table name
 * through DaoConfig, backs up every table, drops every table, creates every table, then restores
 * the tables that were backed up. Every backup finishes before any drop, because a drop deletes
 * the rows the backup holds. Each table is matched to its backup result by index in two parallel
 * lists. The DAO classes are reached only through reflection, so each one must have public static
 * dropTable and createTable methods that take a Database and a boolean.
 */
package com.brirolor.database.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Schema upgrade for greenDAO tables: copies each table to a temp table, drops and recreates the
 * tables from their DAOs, then copies back the columns the old and new tables share. A new
 * NOT NULL column without a default is filled with 0 (or '' for text) on the copied rows.
 */
public final class MigrationHelper {

    /**
     * Appended to the table name to name its backup; for example, "USER" is backed up as
     * "USER_TEMP".
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Private so that the class, which holds only static helpers, is never instantiated.
     */
    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        // Holds one entry per table, in the same order as tables, so that restore runs only for
        // tables that existed before the upgrade; a newly added table is simply created empty.
        List<Boolean> copied = new ArrayList<>();
        for (String table : tables) {
            copied.add(backup(db, table));
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The true flag is the generated ifExists argument, so dropping a table that was never
            // there does not fail.
            invokeStatic(daoClass, "dropTable", db, true);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The false flag is the generated ifNotExists argument; the earlier drop has already
            // removed the table.
            invokeStatic(daoClass, "createTable", db, false);
        }
        for (int i = 0; i < tables.size(); i++) {
            if (copied.get(i)) {
                restore(db, tables.get(i));
            }
        }
    }

    /** Copies the table into its temp table; returns false when the table does not exist. */
    private static boolean backup(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        // Removes a backup left behind by an earlier run, which would otherwise make the CREATE
        // TABLE ... AS below fail.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        if (!tableExists(db, table)) {
            return false;
        }
        db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        return true;
    }

    private static void restore(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        Set<String> oldColumns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null);
        try {
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }

        StringBuilder insertColumns = new StringBuilder();
        StringBuilder selectValues = new StringBuilder();
        cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(1);
                String value;
                if (oldColumns.contains(name)) {
                    value = "\"" + name + "\"";
                } else if (cursor.getInt(3) != 0 && cursor.isNull(4) && cursor.getInt(5) == 0) {
                    String type = cursor.getString(2);
                    // Only a declared type that contains TEXT gets ''; every other type, REAL for
                    // example, gets 0.
                    value = type != null && type.toUpperCase().contains("TEXT") ? "''" : "0";
                } else {
                    continue;
                }
                if (insertColumns.length() > 0) {
                    insertColumns.append(',');
                    selectValues.append(',');
                }
                insertColumns.append('"').append(name).append('"');
                selectValues.append(value);
            }
        } finally {
            cursor.close();
        }

        // For example, old columns {_id, NAME} and new columns {_id, NAME, AGE INTEGER NOT NULL}
        // give INSERT INTO "T" ("_id","NAME","AGE") SELECT "_id","NAME",0 FROM "T_TEMP". With no
        // columns to copy, the insert is skipped, because an empty column list is not valid SQL.
        if (insertColumns.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + insertColumns + ") SELECT "
                    + selectValues + " FROM \"" + temp + "\"");
        }
        // The backup is dropped even when nothing was copied back.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table});
        try {
            // moveToFirst returns false when there are no result rows, which counts as the table
            // not existing.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Calls the generated static createTable/dropTable(Database, boolean) of a DAO class. */
    private static void invokeStatic(Class<?> daoClass, String methodName, Database db, boolean flag) {
        try {
            Method method = daoClass.getMethod(methodName, Database.class, boolean.class);
            // The receiver is null because the target methods are static. Any failure, including
            // an exception thrown inside the DAO method, is rethrown below as a RuntimeException
            // and stops the migration.
            method.invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException("Could not call " + daoClass.getName() + "." + methodName, e);
        }
    }
}
