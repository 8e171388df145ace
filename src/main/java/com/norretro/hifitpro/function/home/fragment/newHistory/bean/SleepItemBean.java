package com.norretro.hifitpro.function.home.fragment.newHistory.bean;

import com.brirolor.database.bean.health.SleepPartData;

import java.io.Serializable;
import java.util.List;

/**
 * The sleep parts of one type (1 light, 2 deep, 3 REM, 5 awake, 6 naps) of a night.
 */
public class SleepItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int type;
    private final List<SleepPartData> entityList;

    public SleepItemBean(int type, List<SleepPartData> entityList) {
        this.type = type;
        this.entityList = entityList;
    }

    public int getType() {
        return type;
    }

    public List<SleepPartData> getEntityList() {
        return entityList;
    }
}
