package com.norretro.hifitpro.function.sport.bean;

import com.brirolor.sportmodule.database.bean.SportDataBean;

import java.util.List;

/**
 * One month of a year's history: its first day ("yyyy-MM-dd") and its workouts.
 */
public class SportHistoryMonthBean {

    private final String startDate;
    private final List<SportDataBean> list;

    public SportHistoryMonthBean(String startDate, List<SportDataBean> list) {
        this.startDate = startDate;
        this.list = list;
    }

    public List<SportDataBean> getList() {
        return list;
    }
}
