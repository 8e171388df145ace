package com.norretro.hifitpro.databaseMoudle.hr;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton over the heart-rate readings. Days are "yyyy-MM-dd" text.
 */
public class HrServiceImpl extends BaseService {

    private static final HrServiceImpl INSTANCE = new HrServiceImpl();

    private HrServiceImpl() {
    }

    public static HrServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Saves the reading for the signed-in user; one already stored at the same minute is replaced. */
    public void saveDayHrData(DayHrEntity entity) {
        entity.setUserId(UserUtils.getUserId());
        entity.setDataId(entity.getDateStr() + " " + entity.getTime() + "_" + entity.getUserId());
        liteOrm.save(entity);
    }

    /** The day's readings, latest first. */
    public List<DayHrEntity> listHrListByDesc(String date) {
        return liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderDescBy("time"));
    }

    /** The day's latest reading, or null. */
    public DayHrEntity findLast(String date) {
        List<DayHrEntity> list = listHrListByDesc(date);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Highest, average (rounded down) and lowest reading of the day, or null without readings. */
    public MaxAvgMinBean getMaxAvgMin(String date) {
        List<DayHrEntity> list = listHrListByDesc(date);
        if (list.isEmpty()) {
            return null;
        }
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0;
        for (DayHrEntity item : list) {
            max = Math.max(max, item.getCount());
            min = Math.min(min, item.getCount());
            sum += item.getCount();
        }
        return new MaxAvgMinBean(max, sum / list.size(), min);
    }

    /**
     * One point per day (number 1: last 7 days, 2: last 31 days) or per month (any other value:
     * last 12 months), oldest first: value is the average, min and max the lowest and highest
     * reading; "0" for all three when there is none.
     */
    public List<HistoryDataBean> getPointData(int number) {
        List<DayHrEntity> list = liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("dateStr>=? AND dateStr<=? AND userId=?", periodStart(number), DateUtils.YYYY_MM_DD_DATA.format(new Date()), UserUtils.getUserId()));
        Map<String, List<Integer>> byKey = new LinkedHashMap<>();
        for (DayHrEntity item : list) {
            String key = periodKey(number, item.getDateStr());
            if (!byKey.containsKey(key)) {
                byKey.put(key, new ArrayList<>());
            }
            byKey.get(key).add(item.getCount());
        }
        List<HistoryDataBean> points = new ArrayList<>();
        for (String[] key : periodKeys(number)) {
            List<Integer> values = byKey.get(key[0]);
            if (values == null) {
                points.add(new HistoryDataBean(key[1], "0", "0", "0"));
                continue;
            }
            int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0;
            for (int value : values) {
                max = Math.max(max, value);
                min = Math.min(min, value);
                sum += value;
            }
            points.add(new HistoryDataBean(key[1], String.valueOf(sum / values.size()), String.valueOf(min), String.valueOf(max)));
        }
        return points;
    }
}
