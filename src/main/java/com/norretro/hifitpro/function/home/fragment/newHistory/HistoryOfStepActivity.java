package com.norretro.hifitpro.function.home.fragment.newHistory;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.databaseMoudle.step.DayMinuteStepEntity;
import com.norretro.hifitpro.databaseMoudle.step.StepServiceImpl;
import com.norretro.hifitpro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's steps by hour (the hours that have steps), summed from its 15-minute records.
 */
public class HistoryOfStepActivity extends DayRecordsActivity {

    @Override
    protected int titleRes() {
        return R.string.data_card_step;
    }

    @Override
    protected List<String> records(String date) {
        int[] hours = new int[24];
        for (DayMinuteStepEntity item : StepServiceImpl.getInstance().queryDayMinuteDataListAsc(date)) {
            hours[Math.min(23, item.getTimeOffset() / 4)] += item.getSteps();
        }
        List<String> lines = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            if (hours[hour] > 0) {
                lines.add(StringUtils.formatStr("%02d:00    %d", hour, hours[hour]));
            }
        }
        return lines;
    }
}
