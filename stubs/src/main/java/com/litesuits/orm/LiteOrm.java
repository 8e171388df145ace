// Stand-in for the LiteOrm library: maps annotated entity fields to SQLite tables through
// SQLiteOpenHelper and really stores and queries them. Only the members the app calls. The file
// is the one the context names at each use, so a context that follows a new Application reopens.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private final Context context;
    private final String dbName;
    private SQLiteOpenHelper helper;
    private File helperPath;
    private final Map<Class<?>, TableInfo> infos = new HashMap<>();
    private final Set<String> readyTables = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper().getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper().getWritableDatabase();
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /** The open helper for the file the context names now; reopens when that file has moved. */
    private synchronized SQLiteOpenHelper helper() {
        File path = context.getDatabasePath(dbName);
        if (helper == null || !path.equals(helperPath)) {
            if (helper != null) {
                helper.close();
            }
            readyTables.clear();
            helperPath = path;
            helper = new SQLiteOpenHelper(context, dbName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    // ---- writing ----

    /** Insert, or replace the row with the same primary key. Returns the row id, -1 on failure. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int save(Collection<?> entities) {
        return writeAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Plain insert; returns -1 when the key already exists. */
    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    public int insert(Collection<?> entities) {
        return writeAll(entities, SQLiteDatabase.CONFLICT_NONE);
    }

    public int update(Object entity) {
        TableInfo info = table(entity.getClass());
        if (info.pk == null) {
            return 0;
        }
        return getWritableDatabase().update(info.name, values(info, entity, true),
                info.pkColumn + "=?", new String[]{pkString(info, entity)});
    }

    public int delete(Object entity) {
        TableInfo info = table(entity.getClass());
        if (info.pk == null) {
            return 0;
        }
        return getWritableDatabase().delete(info.name, info.pkColumn + "=?", new String[]{pkString(info, entity)});
    }

    public int delete(Class<?> claxx) {
        return getWritableDatabase().delete(table(claxx).name, null, null);
    }

    public int delete(WhereBuilder where) {
        return getWritableDatabase().delete(table(where.getTableClass()).name, where.getWhere(), where.getArgs());
    }

    private long write(Object entity, int conflict) {
        TableInfo info = table(entity.getClass());
        SQLiteDatabase db = getWritableDatabase();
        boolean generate = info.autoIncrement && isZero(get(info.pk, entity));
        ContentValues cv = values(info, entity, !generate);
        long id;
        if (conflict == SQLiteDatabase.CONFLICT_NONE) {
            id = db.insert(info.name, null, cv);
        } else {
            id = db.insertWithOnConflict(info.name, null, cv, conflict);
        }
        if (generate && id != -1) {
            setNumber(info.pk, entity, id);
        }
        return id;
    }

    private int writeAll(Collection<?> entities, int conflict) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        for (Object e : entities) {
            table(e.getClass()); // create tables before the transaction starts
        }
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object e : entities) {
                if (write(e, conflict) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    // ---- reading ----

    public <T> ArrayList<T> query(Class<T> claxx) {
        return read(claxx, "SELECT * FROM " + table(claxx).name, null);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        return read(claxx, qb.toSql(table(claxx).name, false), qb.getWhereBuilder().getArgs());
    }

    public <T> T queryById(String id, Class<T> claxx) {
        TableInfo info = table(claxx);
        if (info.pk == null) {
            return null;
        }
        ArrayList<T> list = read(claxx, "SELECT * FROM " + info.name + " WHERE " + info.pkColumn + "=?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    public long queryCount(Class<?> claxx) {
        return count("SELECT COUNT(*) FROM " + table(claxx).name, null);
    }

    public long queryCount(QueryBuilder<?> qb) {
        return count(qb.toSql(table(qb.getQueryClass()).name, true), qb.getWhereBuilder().getArgs());
    }

    private long count(String sql, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    private <T> ArrayList<T> read(Class<T> claxx, String sql, String[] args) {
        TableInfo info = table(claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                T obj = newInstance(claxx);
                for (int i = 0; i < info.fields.size(); i++) {
                    int idx = c.getColumnIndex(info.columns.get(i));
                    if (idx >= 0) {
                        readField(info.fields.get(i), obj, c, idx);
                    }
                }
                list.add(obj);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- mapping ----

    private static final class TableInfo {
        String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field pk;
        String pkColumn;
        boolean autoIncrement;
    }

    /** Mapping for the class; creates the table, or adds missing columns, on first use. */
    private synchronized TableInfo table(Class<?> claxx) {
        helper(); // a reopened file starts with no table known to be ready
        TableInfo info = infos.get(claxx);
        if (info == null) {
            info = new TableInfo();
            Table t = claxx.getAnnotation(Table.class);
            info.name = t != null ? t.value() : claxx.getName().replace('.', '_');
            Set<String> seen = new HashSet<>();
            for (Class<?> k = claxx; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    Column col = f.getAnnotation(Column.class);
                    String name = col != null ? col.value() : f.getName();
                    if (!seen.add(name)) {
                        continue;
                    }
                    f.setAccessible(true);
                    info.fields.add(f);
                    info.columns.add(name);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null && info.pk == null) {
                        info.pk = f;
                        info.pkColumn = name;
                        info.autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
            infos.put(claxx, info);
        }
        if (readyTables.add(info.name)) {
            try {
                createOrAlter(info);
            } catch (RuntimeException e) {
                readyTables.remove(info.name);
                throw e;
            }
        }
        return info;
    }

    private void createOrAlter(TableInfo info) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name).append(" (");
        for (int i = 0; i < info.fields.size(); i++) {
            Field f = info.fields.get(i);
            sb.append(i == 0 ? "" : ", ").append(info.columns.get(i)).append(' ');
            if (f == info.pk) {
                sb.append(info.autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()) + " PRIMARY KEY");
            } else {
                sb.append(sqlType(f.getType()));
            }
        }
        db.execSQL(sb.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + info.name + ")", null);
        try {
            int nameIdx = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIdx));
            }
        } finally {
            c.close();
        }
        for (int i = 0; i < info.fields.size(); i++) {
            if (!existing.contains(info.columns.get(i))) {
                db.execSQL("ALTER TABLE " + info.name + " ADD COLUMN " + info.columns.get(i) + " "
                        + sqlType(info.fields.get(i).getType()));
            }
        }
    }

    /**
     * Any field of another type is left out of the table and never stored, while the real LiteOrm
     * also maps richer field types such as serializable objects.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static ContentValues values(TableInfo info, Object entity, boolean withPk) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < info.fields.size(); i++) {
            Field f = info.fields.get(i);
            if (f == info.pk && !withPk) {
                continue;
            }
            String col = info.columns.get(i);
            Object v = get(f, entity);
            if (v == null) {
                cv.putNull(col);
            } else if (v instanceof Boolean) {
                cv.put(col, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                cv.put(col, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(col, ((Number) v).longValue());
            } else {
                cv.put(col, v.toString());
            }
        }
        return cv;
    }

    private static void readField(Field f, Object obj, Cursor c, int idx) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(idx)) {
                if (!t.isPrimitive()) {
                    f.set(obj, null);
                }
            } else if (t == int.class || t == Integer.class) {
                f.set(obj, c.getInt(idx));
            } else if (t == long.class || t == Long.class) {
                f.set(obj, c.getLong(idx));
            } else if (t == short.class || t == Short.class) {
                f.set(obj, c.getShort(idx));
            } else if (t == byte.class || t == Byte.class) {
                f.set(obj, (byte) c.getInt(idx));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(obj, c.getInt(idx) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(obj, c.getFloat(idx));
            } else if (t == double.class || t == Double.class) {
                f.set(obj, c.getDouble(idx));
            } else {
                f.set(obj, c.getString(idx));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setNumber(Field f, Object obj, long id) {
        Class<?> t = f.getType();
        try {
            if (t == int.class || t == Integer.class) {
                f.set(obj, (int) id);
            } else if (t == long.class || t == Long.class) {
                f.set(obj, id);
            } else if (t == short.class || t == Short.class) {
                f.set(obj, (short) id);
            } else if (t == String.class) {
                f.set(obj, String.valueOf(id));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isZero(Object v) {
        return v == null || (v instanceof Number && ((Number) v).longValue() == 0)
                || (v instanceof String && (((String) v).isEmpty() || "0".equals(v)));
    }

    private static String pkString(TableInfo info, Object entity) {
        Object v = get(info.pk, entity);
        if (v instanceof Boolean) {
            return ((Boolean) v) ? "1" : "0";
        }
        return String.valueOf(v);
    }

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LiteOrm needs a no-arg constructor in " + claxx.getName(), e);
        }
    }
}
