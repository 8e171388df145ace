/*
 * Singleton data access for daily sleep summaries, using the LiteOrm instance inherited from
 * BaseService. Saving keys each row by date and user, while lookups match rows by date alone.
 * getWeekMonthAndYearData turns stored minutes into hour values for charts: one point per day over
 * 7 or 31 days, or one per month over 12 months using the raw SQL in totalYearData.
 * getWeekMonthData returns the day entities themselves.
 */
package com.norretro.hifitpro.databaseMoudle.sleep;

import android.database.Cursor;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.utils.JsonUtils;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepServiceImpl extends BaseService {

    private static final SleepServiceImpl INSTANCE = new SleepServiceImpl();
    /**
     * Class name with dots turned into underscores; the raw SQL in totalYearData relies on this
     * matching the table LiteOrm uses for the entity.
     */
    private final String tabName =DaySleepEntity.class.getName().replaceAll("\\.","_");

    private SleepServiceImpl() {
    }

    public static SleepServiceImpl getInstance() {
        return INSTANCE;
    }

    public void saveDaySleepData(DaySleepEntity daySleepEntity) {
        LogUtils.e("保存的睡眠总数据===>"+ JsonUtils.toJson(daySleepEntity));
        if (daySleepEntity != null) {
            // If userId or dateStr is null or empty, the entity is silently not saved.
            if (!TextUtils.isEmpty(daySleepEntity.getUserId()) && !TextUtils.isEmpty(daySleepEntity.getDateStr())) {
                // The key is dateStr_userId, for example D and U give D_U, so saving again for the
                // same day and user reuses the key.
                daySleepEntity.setDataId(daySleepEntity.getDateStr() + "_" + daySleepEntity.getUserId());
                liteOrm.save(daySleepEntity);
            }
        }
    }

    public DaySleepEntity getDaySleepData(String date) {
        // date() on both sides lets a stored value with a time part match its day; there is no
        // userId filter, so the first matching row is returned, or null when none match.
        List<DaySleepEntity> daySleepEntityList = liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("date(dateStr)=date(?)", date));
        return daySleepEntityList != null && daySleepEntityList.size() >= 1 ? daySleepEntityList.get(0) : null;
    }

    public void deleteDayData(String date) {
        // Removes every row for that day, whatever its userId.
        liteOrm.delete(WhereBuilder.create(DaySleepEntity.class)
                .where("date(dateStr) =date(?) ", date));
    }

    @Override
    public List<DaySleepEntity> listAllData() {
        return liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .appendOrderDescBy("dateStr"));
    }

    @Override
    public DaySleepEntity findFirst(String date) {
        return null;
    }

    @Override
    public DaySleepEntity findLast() {
        return null;
    }

    @Override
    public DaySleepEntity findToday() {
        String date = DateUtils.YYYY_MM_DD_DATA.format(new Date());
        // Plain text equality here, unlike getDaySleepData, so only rows stored in exactly this
        // format match.
        List<DaySleepEntity> list = liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("dateStr=?", date));
        return list != null && list.size() >= 1 ? list.get(0) : null;
    }

    public List<HistoryDataBean> getWeekMonthAndYearData(int number) {
        List<HistoryDataBean> itemSports = new ArrayList<>();
        // 1 gives 7 days, 2 gives 31 days, and any other value gives 12 months; points run oldest
        // first.
        if (number == 1 || number == 2) {
            int dataNumber = -6;
            if (number == 2) {
                dataNumber = -30;
            }
            for (int i = dataNumber; i <= 0; i++) {
                Date da = DateUtils.getTheDayAfterDate(new Date(), i);
                String unit = DateUtils.MM_DD_DATA.format(da);
                DaySleepEntity itemData = getDaySleepData(DateUtils.YYYY_MM_DD_DATA.format(da));
                if (itemData == null) {
                    itemSports.add(new HistoryDataBean(unit,"0"));
                } else {
                    // Converts minutes to hours through the filtered getters, for example 300 +
                    // 120 + 30 = 450 gives 7.5.
                    double value = (float) (itemData.getDeep()+itemData.getLight()+itemData.getAwake()) / 60.0;
                    itemSports.add(new HistoryDataBean(unit, value + ""));
                }
            }
        } else {
            for (int i = -11; i <= 0; i++) {
                Date date = DateUtils.getTheMonthAfterDate(new Date(), i);
                String unit = DateUtils.YYYY_MM_DATA.format(date);
                itemSports.add(new HistoryDataBean(unit, totalYearData(DateUtils.YYYY_MM_DD_DATA.format(date))));
            }
        }
        return itemSports;
    }

    /**
     * 获取该日期所在月份的总睡眠时长（小时）
     * @param date 获取的日期
     */
    private String totalYearData(String date) {
        // Stays "0" if no readable database exists or the query throws, because the catch ignores
        // the exception before total is set.
        String total = "0";
        if (liteOrm != null && liteOrm.getReadableDatabase() != null) {
            // For each row, the three durations are added with 65535 read as 0, or the row gives 0
            // if any column is NULL; only the year and month of dateStr and of the argument are
            // compared.
            String sql = "select ifnull((case when deep=65535 then 0 else deep end)+(case when light=65535 then 0 else light end)+(case when awake=65535 then 0 else awake end),0) as sleep from " + tabName + " where strftime('%Y-%m',dateStr) = strftime('%Y-%m',?)";
            Cursor cursor = null;
            try {
                cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{date});
                if (cursor != null) {
                    float totalVal = 0;
                    while (cursor.moveToNext()) {
                        float value = Float.parseFloat(cursor.getString(cursor.getColumnIndex("sleep")));
                        // Each row is converted to hours before it is added, so rows of 450 and
                        // 480 minutes give 15.5.
                        totalVal += value / 60;
                    }
                    total = "" + totalVal;
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }
        return total;
    }

    /**
     * For 1 or 2, returns one entry per day, oldest first, with null where no row exists; any
     * other value gives an empty list.
     */
    public List<DaySleepEntity> getWeekMonthData(int number) {
        List<DaySleepEntity> itemList = new ArrayList<>();
        if (number == 1 || number == 2) {
            int dataNumber = -6;
            if (number == 2) {
                dataNumber = -30;
            }
            for (int i = dataNumber; i <= 0; i++) {
                Date da = DateUtils.getTheDayAfterDate(new Date(), i);
                String unit = DateUtils.MM_DD_DATA.format(da);
                itemList.add(getDaySleepData(DateUtils.YYYY_MM_DD_DATA.format(da)));
            }
        } else {
            for (int i = -11; i <= 0; i++){
                Date date = DateUtils.getTheMonthAfterDate(new Date(), i);
                String unit = DateUtils.YYYY_MM_DATA.format(date);
            }
        }
        return itemList;
    }
}
