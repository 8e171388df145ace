package com.norretro.hifitpro.databaseMoudle.workout;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.norretro.hifitpro.databaseMoudle.abs.BaseService;

import java.util.List;

/**
 * Eager singleton over the watch's workouts.
 */
public class WorkoutServiceImpl extends BaseService {

    private static final WorkoutServiceImpl INSTANCE = new WorkoutServiceImpl();

    private WorkoutServiceImpl() {
    }

    public static WorkoutServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Inserts the workout, or replaces the stored one with the same day, start and mode. */
    public void saveOrUpdate(WorkoutEntity entity) {
        entity.setDataId(entity.getDateStr() + "_" + entity.getStartTime() + "_" + entity.getMode());
        liteOrm.save(entity);
    }

    /** The stored workout with the same day, start and mode as entity, or null. */
    public WorkoutEntity find(WorkoutEntity entity) {
        return liteOrm.queryById(entity.getDateStr() + "_" + entity.getStartTime() + "_" + entity.getMode(), WorkoutEntity.class);
    }

    /** Every workout, latest first. */
    public List<WorkoutEntity> queryAll() {
        return liteOrm.query(QueryBuilder.create(WorkoutEntity.class).appendOrderDescBy("dateStr").appendOrderDescBy("startTime"));
    }
}
