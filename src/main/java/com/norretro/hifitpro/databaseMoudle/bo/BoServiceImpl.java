package com.norretro.hifitpro.databaseMoudle.bo;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;
import com.norretro.hifitpro.databaseMoudle.hr.MaxAvgMinBean;
import com.norretro.hifitpro.utils.UserUtils;

import java.util.List;

/**
 * Eager singleton over the blood-oxygen readings. Days are "yyyy-MM-dd" text.
 */
public class BoServiceImpl extends BaseService {

    private static final BoServiceImpl INSTANCE = new BoServiceImpl();

    private BoServiceImpl() {
    }

    public static BoServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Saves the reading for the signed-in user; one already stored at the same minute is replaced. */
    public void saveDayBoData(DayBoEntity entity) {
        entity.setUserId(UserUtils.getUserId());
        entity.setDataId(entity.getDateStr() + " " + entity.getTime() + "_" + entity.getUserId());
        liteOrm.save(entity);
    }

    /** The day's readings, latest first. */
    public List<DayBoEntity> listBoListByDesc(String date) {
        return liteOrm.query(QueryBuilder.create(DayBoEntity.class)
                .where("dateStr=? AND userId=?", date, UserUtils.getUserId()).appendOrderDescBy("time"));
    }

    /** The day's latest reading, or null. */
    public DayBoEntity findLast(String date) {
        List<DayBoEntity> list = listBoListByDesc(date);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Highest, average (rounded down) and lowest reading of the day, or null without readings. */
    public MaxAvgMinBean getMaxAvgMin(String date) {
        List<DayBoEntity> list = listBoListByDesc(date);
        if (list.isEmpty()) {
            return null;
        }
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0;
        for (DayBoEntity item : list) {
            max = Math.max(max, item.getBo());
            min = Math.min(min, item.getBo());
            sum += item.getBo();
        }
        return new MaxAvgMinBean(max, sum / list.size(), min);
    }
}
