// Stand-in for LiteOrm's WhereBuilder: collects a WHERE clause with ? placeholders and its arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** Replaces the whole clause and its arguments. */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where.setLength(0);
        this.args.clear();
        if (where != null) {
            this.where.append(where);
        }
        if (whereArgs != null) {
            for (Object a : whereArgs) {
                args.add(a);
            }
        }
        return this;
    }

    public WhereBuilder and() {
        where.append(" AND ");
        return this;
    }

    public WhereBuilder or() {
        where.append(" OR ");
        return this;
    }

    /** Appends "column=?"; a null value appends "column IS NULL". */
    public WhereBuilder equals(String column, Object value) {
        if (value == null) {
            where.append(column).append(" IS NULL");
            return this;
        }
        return append(column + "=?", value);
    }

    public WhereBuilder greaterThan(String column, Object value) {
        return append(column + ">?", value);
    }

    public WhereBuilder lessThan(String column, Object value) {
        return append(column + "<?", value);
    }

    private WhereBuilder append(String part, Object value) {
        where.append(part);
        args.add(value);
        return this;
    }

    /** Used by LiteOrm. */
    public Class<?> getTableClass() {
        return tableClass;
    }

    /** Used by LiteOrm: the clause without "WHERE", or null when empty. */
    public String getWhere() {
        String w = where.toString().trim();
        return w.isEmpty() ? null : w;
    }

    /** Used by LiteOrm: arguments as strings (booleans as 1/0, the way they are stored). */
    public String[] getArgs() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object a = args.get(i);
            if (a instanceof Boolean) {
                out[i] = ((Boolean) a) ? "1" : "0";
            } else {
                out[i] = a == null ? null : String.valueOf(a);
            }
        }
        return out;
    }
}
