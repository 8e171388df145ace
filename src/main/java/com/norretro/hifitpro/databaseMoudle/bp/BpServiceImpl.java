package com.norretro.hifitpro.databaseMoudle.bp;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton over the blood-pressure readings. Days are "yyyy-MM-dd" text.
 */
public class BpServiceImpl extends BaseService {

    private static final BpServiceImpl INSTANCE = new BpServiceImpl();

    private BpServiceImpl() {
    }

    public static BpServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Saves the reading for the signed-in user; one already stored at the same minute is replaced. */
    public void saveBpData(DevBloodBean bean) {
        bean.setUserId(UserUtils.getUserId());
        bean.setDataId(bean.getDateTimeStr() + "_" + bean.getUserId());
        liteOrm.save(bean);
    }

    /** The day's readings, latest first. */
    public List<DevBloodBean> listBpListByDesc(String date) {
        return liteOrm.query(QueryBuilder.create(DevBloodBean.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderDescBy("dateTimeStr"));
    }

    /** The day's latest reading, or null. */
    public DevBloodBean findLast(String date) {
        List<DevBloodBean> list = listBpListByDesc(date);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The day's highest systolic (max) and lowest diastolic (min) value, with the average
     * systolic value; null without readings.
     */
    public MaxAvgMinBean getMaxHighMinLow(String date) {
        List<DevBloodBean> list = listBpListByDesc(date);
        if (list.isEmpty()) {
            return null;
        }
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0;
        for (DevBloodBean item : list) {
            max = Math.max(max, item.getBpH());
            min = Math.min(min, item.getBpL());
            sum += item.getBpH();
        }
        return new MaxAvgMinBean(max, sum / list.size(), min);
    }

    /**
     * One point per day (number 1: last 7 days, 2: last 31 days) or per month (any other value:
     * last 12 months), oldest first: max is the average systolic and min the average diastolic
     * value (value repeats max); "0" when there is no reading.
     */
    public List<HistoryDataBean> getWeekMonthAndYearData(int number) {
        List<DevBloodBean> list = liteOrm.query(QueryBuilder.create(DevBloodBean.class)
                .where("dateStr>=? AND dateStr<=? AND userId=?", periodStart(number), DateUtils.YYYY_MM_DD_DATA.format(new Date()), UserUtils.getUserId()));
        Map<String, int[]> byKey = new LinkedHashMap<>();
        for (DevBloodBean item : list) {
            String key = periodKey(number, item.getDateStr());
            int[] sums = byKey.get(key);
            if (sums == null) {
                sums = new int[3];
                byKey.put(key, sums);
            }
            sums[0] += item.getBpH();
            sums[1] += item.getBpL();
            sums[2]++;
        }
        List<HistoryDataBean> points = new ArrayList<>();
        for (String[] key : periodKeys(number)) {
            int[] sums = byKey.get(key[0]);
            if (sums == null) {
                points.add(new HistoryDataBean(key[1], "0", "0", "0"));
            } else {
                String high = String.valueOf(sums[0] / sums[2]);
                points.add(new HistoryDataBean(key[1], high, String.valueOf(sums[1] / sums[2]), high));
            }
        }
        return points;
    }
}
