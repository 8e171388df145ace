/*
 * Stores workouts in an SQLite database and converts each row to a SportDataBean and back. The
 * helper creates the table on first open. insertOrReplace flattens a bean into column values and
 * turns its track into JSON through SportPathLineConverter. Every query goes through select, which
 * reads the columns by position, rebuilds the track and returns rows sorted by ascending
 * START_TIME. Only code in this package can construct a manager or close it.
 */
package com.brirolor.sportmodule.database.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.converter.SportPathLineConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the workouts in the sport module's own database ("sport_db", table
 * SPORT_DATA). Dates are "yyyy-MM-dd" text, so ranges compare as text.
 */
public class SportDataManager {

    private static final String TABLE = "SPORT_DATA";
    /**
     * The order here fixes the cursor indexes that select reads, from 0 for _id to 16 for
     * PATH_LINE. Adding or moving a column means changing both lists together.
     */
    private static final String[] COLUMNS = {"_id", "SPORT_MODE", "DATE", "START_TIME", "END_TIME", "DURATION",
            "DISTANCE", "CALORIE", "STEP", "PACE", "START_POINT", "END_POINT", "NORTHEAST_LAT", "NORTHEAST_LNG",
            "SOUTHWEST_LAT", "SOUTHWEST_LNG", "PATH_LINE"};

    private final SQLiteOpenHelper helper;

    /**
     * Package-private, so managers are made within this package. The database is not opened here;
     * it opens on the first getReadableDatabase or getWritableDatabase call.
     */
    SportDataManager(Context context) {
        // Schema version 1. onCreate runs only when the database file does not exist yet.
        helper = new SQLiteOpenHelper(context, "sport_db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, SPORT_MODE INTEGER,"
                        + " DATE TEXT, START_TIME INTEGER, END_TIME INTEGER, DURATION INTEGER, DISTANCE REAL,"
                        + " CALORIE INTEGER, STEP INTEGER, PACE REAL, START_POINT TEXT, END_POINT TEXT,"
                        + " NORTHEAST_LAT REAL, NORTHEAST_LNG REAL, SOUTHWEST_LAT REAL, SOUTHWEST_LNG REAL, PATH_LINE TEXT)");
            }

            // Does nothing, so raising the version number would leave the existing table
            // unchanged.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Inserts the workout (setting its id) when it has no id, else replaces the row with its id. */
    public void insertOrReplace(SportDataBean bean) {
        ContentValues values = new ContentValues();
        // Without an id, _id is left out and AUTOINCREMENT assigns a new one. With an id, the row
        // with that _id is the one that gets replaced.
        if (bean.getId() != null) {
            values.put("_id", bean.getId());
        }
        values.put("SPORT_MODE", bean.getSportMode());
        values.put("DATE", bean.getDate());
        values.put("START_TIME", bean.getStartTime());
        values.put("END_TIME", bean.getEndTime());
        values.put("DURATION", bean.getDuration());
        values.put("DISTANCE", bean.getDistance());
        values.put("CALORIE", bean.getCalorie());
        values.put("STEP", bean.getStep());
        values.put("PACE", bean.getPace());
        values.put("START_POINT", bean.getStartPoint());
        values.put("END_POINT", bean.getEndPoint());
        values.put("NORTHEAST_LAT", bean.getNortheastLat());
        values.put("NORTHEAST_LNG", bean.getNortheastLng());
        values.put("SOUTHWEST_LAT", bean.getSouthwestLat());
        values.put("SOUTHWEST_LNG", bean.getSouthwestLng());
        // A null track is stored as SQL NULL. select reads a NULL or empty PATH_LINE back as an
        // empty list, not null.
        values.put("PATH_LINE", SportPathLineConverter.toDatabaseValue(bean.getPathLinePointList()));
        // CONFLICT_REPLACE deletes any row with the same _id and inserts this one. The returned
        // row id becomes the bean's id; SQLite returns -1 if the insert failed.
        bean.setId(helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    /** The workout with that id, or null. */
    public SportDataBean query(long id) {
        // _id is unique, so there is at most one match.
        List<SportDataBean> list = select("_id=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The workouts that have ended, by start time. */
    public List<SportDataBean> queryAllEnd() {
        // Rows whose END_TIME is 0 are left out.
        return select("END_TIME>0", null);
    }

    /** The day's workouts, by start time. */
    public List<SportDataBean> queryByDate(String date) {
        return select("DATE=?", new String[]{date});
    }

    /** The workouts of one mode from startDate to endDate, both included, by start time. */
    public List<SportDataBean> queryModeBetweenDate(int sportMode, String startDate, String endDate) {
        // Both bounds are inclusive. Because the dates are zero-padded "yyyy-MM-dd" text,
        // comparing them as text gives the same order as comparing them by date.
        return select("SPORT_MODE=? AND DATE>=? AND DATE<=?", new String[]{String.valueOf(sportMode), startDate, endDate});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Releases the open database. A later call on this manager reopens it through the helper.
     */
    void close() {
        helper.close();
    }

    private List<SportDataBean> select(String where, String[] args) {
        List<SportDataBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. Every query shares
        // the START_TIME ascending order.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "START_TIME ASC")) {
            while (c.moveToNext()) {
                SportDataBean bean = new SportDataBean();
                // These indexes follow the order of COLUMNS. Numeric columns holding NULL read as
                // 0.
                bean.setId(c.getLong(0));
                bean.setSportMode(c.getInt(1));
                bean.setDate(c.getString(2));
                bean.setStartTime(c.getLong(3));
                bean.setEndTime(c.getLong(4));
                bean.setDuration(c.getLong(5));
                bean.setDistance(c.getDouble(6));
                bean.setCalorie(c.getInt(7));
                bean.setStep(c.getInt(8));
                bean.setPace(c.getDouble(9));
                bean.setStartPoint(c.getString(10));
                bean.setEndPoint(c.getString(11));
                bean.setNortheastLat(c.getDouble(12));
                bean.setNortheastLng(c.getDouble(13));
                bean.setSouthwestLat(c.getDouble(14));
                bean.setSouthwestLng(c.getDouble(15));
                // A NULL or empty PATH_LINE becomes an empty list; any other text is parsed as the
                // nested point lists.
                bean.setPathLinePointList(SportPathLineConverter.toEntityProperty(c.getString(16)));
                list.add(bean);
            }
        }
        return list;
    }
}
