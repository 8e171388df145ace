package com.norretro.hifitpro.databaseMoudle.sportmode;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;

import java.util.List;

/**
 * Eager singleton over the sessions of the watch's own sport modes.
 */
public class SportModeServiceImpl extends BaseService {

    private static final SportModeServiceImpl INSTANCE = new SportModeServiceImpl();

    private SportModeServiceImpl() {
    }

    public static SportModeServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Inserts the session, or replaces the stored one with the same day, start and mode. */
    public void saveSportModeData(SportModeEntity entity) {
        entity.setDataId(entity.getDateStr() + "_" + entity.getStartTime() + "_" + entity.getMode());
        liteOrm.save(entity);
    }

    /** The mode's sessions of the day ("yyyy-MM-dd"), latest first. */
    public List<SportModeEntity> queryByDate(int mode, String date) {
        return liteOrm.query(QueryBuilder.create(SportModeEntity.class)
                .where("mode=? AND dateStr=?", mode, date).appendOrderDescBy("startTime"));
    }
}
