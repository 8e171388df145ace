package com.norretro.hifitpro.function.sport;

import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.norretro.hifitpro.R;

/**
 * The Health tab's records card: every ended workout of the phone, of all modes, by month.
 */
public class SportRecordActivity extends ModeRecordActivity {

    @Override
    protected int getTitleRes() {
        return R.string.text_sport_record;
    }

    @Override
    protected boolean isShown(SportDataBean bean) {
        return true;
    }
}
