package com.norretro.hifitpro.function.home.fragment.newHistory;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.databaseMoudle.temp.TempServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's body-temperature readings, latest first.
 */
public class HistoryOfTempActivity extends DayRecordsActivity {

    @Override
    protected int titleRes() {
        return R.string.data_card_temperature;
    }

    @Override
    protected List<String> records(String date) {
        List<String> lines = new ArrayList<>();
        for (DayTempEntity item : TempServiceImpl.getInstance().listTempListByDesc(date)) {
            lines.add(item.getTime() + "    " + item.getCount() + " \u2103");
        }
        return lines;
    }
}
