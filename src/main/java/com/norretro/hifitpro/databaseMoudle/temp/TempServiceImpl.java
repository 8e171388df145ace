package com.norretro.hifitpro.databaseMoudle.temp;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Eager singleton over the body-temperature readings. Days are "yyyy-MM-dd" text.
 */
public class TempServiceImpl extends BaseService {

    private static final TempServiceImpl INSTANCE = new TempServiceImpl();

    private TempServiceImpl() {
    }

    public static TempServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Saves the reading for the signed-in user; one already stored at the same minute is replaced. */
    public void saveDayTempData(DayTempEntity entity) {
        entity.setUserId(UserUtils.getUserId());
        entity.setDataId(entity.getDateStr() + " " + entity.getTime() + "_" + entity.getUserId());
        liteOrm.save(entity);
    }

    /** The day's readings, latest first. */
    public List<DayTempEntity> listTempListByDesc(String date) {
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderDescBy("time"));
    }

    /**
     * One point per day (number 1: last 7 days, 2: last 31 days) or per month (any other value:
     * last 12 months), oldest first: value is the average, min and max the lowest and highest
     * reading, in degrees Celsius with one decimal; "0" for all three when there is none.
     */
    public List<HistoryDataBean> getPointData(int number) {
        List<DayTempEntity> list = liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("dateStr>=? AND dateStr<=? AND userId=?", periodStart(number), DateUtils.YYYY_MM_DD_DATA.format(new Date()), UserUtils.getUserId()));
        Map<String, List<Float>> byKey = new LinkedHashMap<>();
        for (DayTempEntity item : list) {
            String key = periodKey(number, item.getDateStr());
            if (!byKey.containsKey(key)) {
                byKey.put(key, new ArrayList<>());
            }
            byKey.get(key).add(item.getCount());
        }
        List<HistoryDataBean> points = new ArrayList<>();
        for (String[] key : periodKeys(number)) {
            List<Float> values = byKey.get(key[0]);
            if (values == null) {
                points.add(new HistoryDataBean(key[1], "0", "0", "0"));
                continue;
            }
            float max = -Float.MAX_VALUE, min = Float.MAX_VALUE, sum = 0;
            for (float value : values) {
                max = Math.max(max, value);
                min = Math.min(min, value);
                sum += value;
            }
            points.add(new HistoryDataBean(key[1], oneDecimal(sum / values.size()), oneDecimal(min), oneDecimal(max)));
        }
        return points;
    }

    private static String oneDecimal(float value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}
