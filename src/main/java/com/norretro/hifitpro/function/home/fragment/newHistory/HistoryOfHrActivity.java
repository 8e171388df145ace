package com.norretro.hifitpro.function.home.fragment.newHistory;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.hr.HrServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's heart-rate readings, latest first.
 */
public class HistoryOfHrActivity extends DayRecordsActivity {

    @Override
    protected int titleRes() {
        return R.string.data_card_heart_rate;
    }

    @Override
    protected List<String> records(String date) {
        List<String> lines = new ArrayList<>();
        for (DayHrEntity item : HrServiceImpl.getInstance().listHrListByDesc(date)) {
            lines.add(item.getTime() + "    " + item.getCount() + " BPM");
        }
        return lines;
    }
}
