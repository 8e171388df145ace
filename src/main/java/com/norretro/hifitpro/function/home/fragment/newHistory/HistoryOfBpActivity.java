package com.norretro.hifitpro.function.home.fragment.newHistory;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.databaseMoudle.bp.BpServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's blood-pressure readings, latest first.
 */
public class HistoryOfBpActivity extends DayRecordsActivity {

    @Override
    protected int titleRes() {
        return R.string.data_card_blood_pressure;
    }

    @Override
    protected List<String> records(String date) {
        List<String> lines = new ArrayList<>();
        for (DevBloodBean item : BpServiceImpl.getInstance().listBpListByDesc(date)) {
            lines.add(item.getDateTimeStr() + "    " + item.getBpH() + "/" + item.getBpL() + " mmHg");
        }
        return lines;
    }
}
