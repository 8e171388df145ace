// Stand-in for LiteOrm's QueryBuilder: builds a SELECT with ? placeholders for one entity class.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private String[] columns;
    private boolean distinct;
    private String order;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        whereBuilder.equals(column, value);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        whereBuilder.and();
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        whereBuilder.greaterThan(column, value);
        return this;
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        whereBuilder.lessThan(column, value);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String part) {
        order = order == null ? part : order + ", " + part;
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }

    public QueryBuilder<T> columns(String[] columns) {
        this.columns = columns;
        return this;
    }

    /** Used by LiteOrm. */
    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** Used by LiteOrm. */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** Used by LiteOrm: the SELECT (or, with count, SELECT COUNT(*) without order and limit). */
    public String toSql(String table, boolean count) {
        StringBuilder sb = new StringBuilder("SELECT ");
        if (count) {
            sb.append("COUNT(*)");
        } else {
            if (distinct) {
                sb.append("DISTINCT ");
            }
            if (columns != null && columns.length > 0) {
                for (int i = 0; i < columns.length; i++) {
                    sb.append(i == 0 ? "" : ", ").append(columns[i]);
                }
            } else {
                sb.append("*");
            }
        }
        sb.append(" FROM ").append(table);
        String w = whereBuilder.getWhere();
        if (w != null) {
            sb.append(" WHERE ").append(w);
        }
        if (!count && order != null) {
            sb.append(" ORDER BY ").append(order);
        }
        if (!count && limit != null) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }
}
