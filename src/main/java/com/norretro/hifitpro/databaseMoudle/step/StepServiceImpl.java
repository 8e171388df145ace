package com.norretro.hifitpro.databaseMoudle.step;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.UserUtils;
import com.norretro.hifitpro.viewModule.history.HistoryDataBean;
import com.norretro.hifitpro.viewModule.history.HistoryStepDataBean;
import com.ys.module.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton over the 15-minute step records. Days are "yyyy-MM-dd" text, so date ranges are
 * plain text comparisons; day totals are summed from the slots.
 */
public class StepServiceImpl extends BaseService {

    private static final StepServiceImpl INSTANCE = new StepServiceImpl();

    private StepServiceImpl() {
    }

    public static StepServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the slots for the signed-in user; a slot already stored for the same day and offset
     * is replaced.
     */
    public void saveMinuteData(List<DayMinuteStepEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String userId = UserUtils.getUserId();
        for (DayMinuteStepEntity item : list) {
            item.setUserId(userId);
            item.setDataId(item.getDateStr() + "_" + item.getTimeOffset() + "_" + userId);
        }
        liteOrm.save(list);
    }

    public List<DayMinuteStepEntity> queryDayMinuteDataListAsc(String date) {
        return liteOrm.query(QueryBuilder.create(DayMinuteStepEntity.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderAscBy("timeOffset"));
    }

    public List<DayMinuteStepEntity> queryDayMinuteDataListDesc(String date) {
        return liteOrm.query(QueryBuilder.create(DayMinuteStepEntity.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderDescBy("timeOffset"));
    }

    /**
     * The day's totals summed from its slots, with the step goal of key_step_aim; null when the
     * day has no slot.
     */
    public DayStepEntity totalDataByMinuteData(String date) {
        int[] total = sumByDate(date, date).get(date);
        if (total == null) {
            return null;
        }
        DayStepEntity entity = new DayStepEntity();
        entity.setDateStr(date);
        entity.setSteps(String.valueOf(total[0]));
        entity.setDistance(String.valueOf(total[1]));
        entity.setCalorie(String.valueOf(total[2]));
        entity.setAim((String) SpUtils.getData("key_step_aim", "5000"));
        return entity;
    }

    /**
     * Steps for the charts, oldest first: 1 gives the last 7 days and 2 the last 31 days (today
     * included, labels "MM-dd", 0 for a day without records); any other value gives the last 12
     * months (labels "yyyy-MM").
     */
    public List<HistoryDataBean> getWeekMonthAndYearData(int number) {
        List<HistoryDataBean> list = new ArrayList<>();
        Date today = new Date();
        if (number == 1 || number == 2) {
            int first = number == 1 ? -6 : -30;
            Map<String, int[]> days = sumByDate(DateUtils.YYYY_MM_DD_DATA.format(DateUtils.getTheDayAfterDate(today, first)),
                    DateUtils.YYYY_MM_DD_DATA.format(today));
            for (int i = first; i <= 0; i++) {
                Date day = DateUtils.getTheDayAfterDate(today, i);
                int[] total = days.get(DateUtils.YYYY_MM_DD_DATA.format(day));
                list.add(new HistoryDataBean(DateUtils.MM_DD_DATA.format(day), String.valueOf(total == null ? 0 : total[0])));
            }
        } else {
            Map<String, int[]> months = sumByMonth(DateUtils.YYYY_MM_DATA.format(DateUtils.getTheMonthAfterDate(today, -11)) + "-01",
                    DateUtils.YYYY_MM_DD_DATA.format(today));
            for (int i = -11; i <= 0; i++) {
                String month = DateUtils.YYYY_MM_DATA.format(DateUtils.getTheMonthAfterDate(today, i));
                int[] total = months.get(month);
                list.add(new HistoryDataBean(month, String.valueOf(total == null ? 0 : total[0])));
            }
        }
        return list;
    }

    /**
     * Totals of the days (or months) that have records in one period, oldest first. type 1: the
     * Sunday-to-Saturday week holding the day index days from today (labels "MM/dd"); type 2: the
     * month index months from this one (labels "MM/dd"); any other type: the year index years
     * from this one, by month (labels "yyyy-MM").
     */
    public List<HistoryStepDataBean> getWeekMonthAndYearData(int type, int index) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        if (type == 1) {
            from.add(Calendar.DAY_OF_MONTH, index);
            from.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - from.get(Calendar.DAY_OF_WEEK));
            to.setTime(from.getTime());
            to.add(Calendar.DAY_OF_MONTH, 6);
        } else if (type == 2) {
            from.add(Calendar.MONTH, index);
            from.set(Calendar.DAY_OF_MONTH, 1);
            to.setTime(from.getTime());
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            from.add(Calendar.YEAR, index);
            from.set(Calendar.DAY_OF_YEAR, 1);
            to.setTime(from.getTime());
            to.set(Calendar.MONTH, Calendar.DECEMBER);
            to.set(Calendar.DAY_OF_MONTH, 31);
        }
        String fromStr = DateUtils.YYYY_MM_DD_DATA.format(from.getTime());
        String toStr = DateUtils.YYYY_MM_DD_DATA.format(to.getTime());
        Map<String, int[]> totals = type == 1 || type == 2 ? sumByDate(fromStr, toStr) : sumByMonth(fromStr, toStr);
        List<HistoryStepDataBean> list = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : totals.entrySet()) {
            String label = type == 1 || type == 2 ? entry.getKey().substring(5).replace("-", "/") : entry.getKey();
            int[] total = entry.getValue();
            list.add(new HistoryStepDataBean(label, String.valueOf(total[0]), String.valueOf(total[1]), String.valueOf(total[2])));
        }
        return list;
    }

    /** {steps, distance, calorie} per "yyyy-MM-dd" day from from to to (both included), by date. */
    private Map<String, int[]> sumByDate(String from, String to) {
        List<DayMinuteStepEntity> slots = liteOrm.query(QueryBuilder.create(DayMinuteStepEntity.class)
                .where("dateStr>=? AND dateStr<=? AND userId=?", from, to, UserUtils.getUserId()).appendOrderAscBy("dateStr"));
        Map<String, int[]> totals = new LinkedHashMap<>();
        for (DayMinuteStepEntity slot : slots) {
            int[] total = totals.get(slot.getDateStr());
            if (total == null) {
                total = new int[3];
                totals.put(slot.getDateStr(), total);
            }
            total[0] += slot.getSteps();
            total[1] += slot.getDistance();
            total[2] += slot.getCalorie();
        }
        return totals;
    }

    /** The same sums per "yyyy-MM" month. */
    private Map<String, int[]> sumByMonth(String from, String to) {
        Map<String, int[]> months = new LinkedHashMap<>();
        for (Map.Entry<String, int[]> day : sumByDate(from, to).entrySet()) {
            String month = day.getKey().substring(0, 7);
            int[] total = months.get(month);
            if (total == null) {
                total = new int[3];
                months.put(month, total);
            }
            for (int i = 0; i < 3; i++) {
                total[i] += day.getValue()[i];
            }
        }
        return months;
    }
}
