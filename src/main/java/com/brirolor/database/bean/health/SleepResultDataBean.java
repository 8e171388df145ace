package com.brirolor.database.bean.health;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Sleep result table. The app reads no columns of it, so it holds only its key; its table is
 * still created and migrated with the other sleep tables.
 */
@Entity
public class SleepResultDataBean {

    @Id(autoincrement = true)
    private Long id;

    public SleepResultDataBean(Long id) {
        this.id = id;
    }

    public SleepResultDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
