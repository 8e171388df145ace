package com.norretro.hifitpro.function.home.fragment.newHistory;

import com.brirolor.database.bean.health.SleepDataBean;
import com.brirolor.database.bean.health.SleepPartData;
import com.brirolor.database.manager.DataManagerFactory;
import com.norretro.hifitpro.MyApp;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.sharedpreferences.DeviceBean;
import com.norretro.hifitpro.sharedpreferences.SharePreferenceDevice;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A night's sleep stages as the newer sleep algorithm stores them for the bound watch: one line
 * per stage with its start, end and minutes.
 */
public class SleepAnalysisActivity extends DayRecordsActivity {

    @Override
    protected int titleRes() {
        return R.string.data_card_sleep;
    }

    @Override
    protected List<String> records(String date) {
        List<String> lines = new ArrayList<>();
        DeviceBean device = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
        SleepDataBean bean = DataManagerFactory.getInstance().getSleepManager()
                .queryByDate(UserUtils.getUserId(), date, device == null ? null : device.getmMac());
        if (bean == null || bean.getSleepPartList() == null) {
            return lines;
        }
        for (SleepPartData part : bean.getSleepPartList()) {
            if (part.getMode() == 4) {
                continue;
            }
            lines.add(StringUtils.formatStr("%02d:%02d-%02d:%02d    %s    %d min",
                    part.getStartTime() / 60 % 24, part.getStartTime() % 60, part.getEndTime() / 60 % 24, part.getEndTime() % 60,
                    getString(stageName(part.getMode())), part.getSleepTime()));
        }
        return lines;
    }

    /**
     * Stage modes as SleepUtils stores them: 1 light, 2 deep, 3 REM, 10000 a nap of the second
     * section, anything else awake (4, not a stage, is left out above).
     */
    private static int stageName(int mode) {
        switch (mode) {
            case 1:
                return R.string.data_show_light;
            case 2:
                return R.string.data_show_deep;
            case 3:
                return R.string.sleep_stage_rem;
            case 10000:
                return R.string.sleep_stage_nap;
            default:
                return R.string.data_show_awake;
        }
    }
}
